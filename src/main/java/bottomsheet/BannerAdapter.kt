package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/** The base of the app's bottom sheets: Hilt injects each of them and gives their ViewModels. */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
abstract class BannerAdapter : Hilt_BannerAdapter()
