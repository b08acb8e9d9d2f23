/*
 * Holds the search screen's state: recent searches from the local search DAO, a fixed trending
 * list, and results fetched from the repository, exposed as LiveData for the view. Tapping a
 * suggestion or trending slot resolves its term and passes it to search, which logs an analytics
 * event and saves the trimmed term; that insert flows back through the DAO observer into
 * suggestions. fetchResults is a separate call that turns the API response into one list,
 * categories before products, and reports empty or failed responses on errorEvents.
 */
package com.app.lulu.view.ui.search

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.search.search_result_api.SearchResultApiModel
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.FlowUtils
import com.zhuinden.tupleskt.Tuple5
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import entity.SearchTerm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLog
import network.ApiResult

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val preferencesHandler: PreferencesHandler, private val repository: MainRepository
) : ViewModel() {

    /**
     * Up to five recent terms in the DAO's order; slots with no stored search hold an empty string
     * rather than null.
     */
    val suggestions = MutableLiveData<Tuple5<String?, String?, String?, String?, String?>?>()
    val trendingTerms = MutableLiveData<Tuple5<String?, String?, String?, String?, String?>?>()
    val hasSuggestions = MutableLiveData(false)
    val hasResults = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val results = MutableLiveData<BaseResult<List<Any>>>()
    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * message, and a message sent while nothing collects is dropped.
     */
    val errorEvents: MutableSharedFlow<String> = MutableSharedFlow()
    private val queryChannel = FlowUtils.createSharedFlow()
    val queryFlow: SharedFlow<String> = queryChannel.asSharedFlow()
    private val categoryChannel = FlowUtils.createSharedFlow()
    val categoryFlow: SharedFlow<String> = categoryChannel.asSharedFlow()
    private val brandChannel = FlowUtils.createSharedFlow()
    val brandFlow: SharedFlow<String> = brandChannel.asSharedFlow()
    private val priceChannel = FlowUtils.createSharedFlow()
    val priceFlow: SharedFlow<String> = priceChannel.asSharedFlow()
    var selectedQuery = MutableLiveData<String?>()
    var searchEvent = MutableLiveData<Any?>()

    init {
        // distinctUntilChanged skips re-emissions of an equal list, so suggestions are reposted
        // only when the stored searches change.
        repository.searchDao.getRecentSearches().distinctUntilChanged().onEach {
            hasSuggestions.value = it.isNotEmpty()
            // With 2 stored searches hasSuggestions is true and the tuple holds both terms
            // followed by three empty strings.
            val history = it.getOrNull(0)?.term ?: ""
            val history2 = it.getOrNull(1)?.term ?: ""
            val history3 = it.getOrNull(2)?.term ?: ""
            val history4 = it.getOrNull(3)?.term ?: ""
            val history5 = it.getOrNull(4)?.term ?: ""
            suggestions.value = Tuple5(
                history, history2, history3, history4, history5
            )
        }.launchIn(viewModelScope)
        trendingTerms.value = Tuple5("Macbook", "Iphone", "iPad", "Trimmer", "Iphone XR")
    }

    /**
     * position is 1-based; any other value yields an empty query, which still sets selectedQuery
     * but is then ignored by search because it is blank. A null query, when suggestions has no
     * value yet, does nothing.
     */
    fun onSuggestionClick(position: Int) {
        val query: String? = when (position) {
            1 -> suggestions.value?.first
            2 -> suggestions.value?.second
            3 -> suggestions.value?.third
            4 -> suggestions.value?.fourth
            5 -> suggestions.value?.fifth
            else -> ""
        }
        if (query != null) {
            selectedQuery.setValue(query)
            search(query)
        }
    }

    /**
     * Same 1-based mapping as onSuggestionClick, over the fixed trending terms set in init.
     */
    fun onTrendingClick(position: Int) {
        val query: String? = when (position) {
            1 -> trendingTerms.value?.first
            2 -> trendingTerms.value?.second
            3 -> trendingTerms.value?.third
            4 -> trendingTerms.value?.fourth
            5 -> trendingTerms.value?.fifth
            else -> ""
        }
        if (query != null) {
            selectedQuery.setValue(query)
            search(query)
        }
    }

    fun search(query: String?) {
        viewModelScope.launch {
            if (!query.isNullOrBlank()) {
                // Analytics failures are caught and logged so the term is still saved below.
                try {
                    val param = Bundle()
                    // user_id is added only when the preferences hold one, while location falls
                    // back to an empty string.
                    if (preferencesHandler.getUserId() != null) {
                        param.putString("user_id", preferencesHandler.getUserId())
                    }
                    param.putString("location", preferencesHandler.getLocation() ?: "")
                    param.putString("source", "ANDROID")
                    param.putString("search_term", query)
                    AnalyticsTracker.getInstance().logEvent(param, "search")
                } catch (ex: Exception) {
                    AppLog.logException(ex)
                }
                // Insert the Search Term
                val term = SearchTerm(
                    query.trim(), System.currentTimeMillis()
                )
                if (term.term.isNotEmpty()) {
                    // Saving the term makes getRecentSearches emit again, which refreshes
                    // suggestions through the collector started in init.
                    repository.searchDao.insert(term)
                }
            }
        }
    }

    fun fetchResults(query: String) {
        viewModelScope.launch {
            when (val result = repository.getSearchResult(query)) {
                is ApiResult.Success -> {
                    // Both branches clear isLoading once the response arrives, whatever its
                    // outcome.
                    isLoading.setValue(false)
                    var data: MutableList<Any> = ArrayList()
                    val categories = result.data?.categories
                    if (categories != null) {
                        val categoryList: List<SearchResultApiModel.Category> = categories.filterNotNull()
                        // This sets keyWord on the response's Category objects themselves, because
                        // filterNotNull copies only the list.
                        for (category in categoryList) {
                            category.keyWord = query
                        }
                        // Categories are added before products, so in the adapter every category
                        // row appears above the product rows.
                        data.addAll(categoryList)
                    }
                    val products = result.data?.products
                    if (products != null) {
                        data.addAll(products.filterNotNull())
                    }
                    // Counts only entries left after null filtering, so a response holding just
                    // null entries is treated as empty.
                    hasResults.setValue(!data.isEmpty())
                    if (data.isNotEmpty()) {
                        results.setValue(
                            BaseResult(
                                BaseResult.Status.SUCCESS, data, null, result.code
                            )
                        )
                    } else {
                        results.setValue(
                            BaseResult(
                                BaseResult.Status.ERROR, null, "No results found", result.code
                            )
                        )
                        // An empty result is reported twice: as an ERROR BaseResult with a fixed
                        // message and as a one-off message on errorEvents.
                        errorEvents.emit("No results found")
                    }
                }

                is ApiResult.Error -> {
                    isLoading.setValue(false)
                    results.setValue(
                        BaseResult(
                            BaseResult.Status.ERROR, null, result.message, result.code
                        )
                    )
                    // The API's error message is both stored in results and emitted once, so
                    // observers of either see it.
                    errorEvents.emit(result.message)
                }
            }
        }
    }
}
