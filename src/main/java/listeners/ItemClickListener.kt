package listeners

/** The same taps as GroupedEntryListener, for screens that extend a class rather than implement it. */
abstract class ItemClickListener<T> : GroupedEntryListener<T>
