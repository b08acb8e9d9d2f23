package dates

import com.app.lulu.utils.formatDate

/** The last day of the return window, as the order lists show dates. */
fun formatReturnDate(date: String) = date.formatDate()
