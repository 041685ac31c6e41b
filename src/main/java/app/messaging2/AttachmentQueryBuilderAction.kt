package app.messaging2

/** Points a query builder at the profile store and filters it by id; [mode] selects the comparison. */
class AttachmentQueryBuilderAction(
  val source: MessageRepository,
  val mode: Int,
) : Function1<QueryBuilder, QueryBuilder> {
  /**
   * Mode 0 keeps profiles whose id differs from d_2.c. Any other mode keeps records whose id
   * equals it. A null d_2.c is compared as "".
   */
  override fun invoke(queryBuilder: QueryBuilder): QueryBuilder {
    when (mode) {
      0 -> {
        queryBuilder.setStore(source.userDbStore.value)
        queryBuilder.property(StoreIdProperty)
        queryBuilder.notEqualTo(com.bumptech.glide.d_2.c ?: "")
        return queryBuilder
      }
      else -> {
        queryBuilder.setStore(source.userDbStore.value)
        queryBuilder.property(StoreIdProperty)
        queryBuilder.equalTo(com.bumptech.glide.d_2.c ?: "")
        return queryBuilder
      }
    }
  }
}
