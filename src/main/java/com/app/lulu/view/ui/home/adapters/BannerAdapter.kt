package com.app.lulu.view.ui.home.adapters

import com.app.lulu.data.models.home.ScrollableBannerItem
import databinding.ItemHomeNestedScrollableBannerBinding
import homeadapters.OnItemClick
import homeadapters.TileAdapter

/** The pages of a home banner pager; a tap hands the banner to [onClick]. */
class BannerAdapter(onClick: (Any) -> Unit) : TileAdapter<ScrollableBannerItem>(ItemHomeNestedScrollableBannerBinding::inflate, OnItemClick(onClick))
