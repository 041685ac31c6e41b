/*
 * Adds conditions to a QueryBuilder for an AttachmentQuery: kind 0 points the builder at the
 * profile store and matches the query's sender, while any other kind adds a filter on the
 * attachment type.
 */
package app.messaging2

class AttachmentQueryConfigurer(
    private val query: AttachmentQuery,
    private val kind: Int,
) : Function1<QueryBuilder, Any> {
    override operator fun invoke(builder: QueryBuilder): Any = when (kind) {
        0 -> {
            builder.setStore(query.userProfileStore)
            builder.property(ProfileIdProperty22)
            builder.equalTo(query.senderId)
            // Only this branch returns the builder itself; the type branch returns Unit.
            builder
        }

        else -> {
            // The switch map turns the enum ordinal into a case from 1 to 4, and any other value
            // throws NoWhenBranchMatchedException.
            when (AttachmentTypeSwitchMap.attachmentTypeOrdinals[query.attachmentType.ordinal]) {
                1 -> {
                    builder.property(TypeProperty)
                    builder.equalTo("Image")
                    builder.beginOr(null)
                    builder.property(TypeProperty2)
                    builder.equalTo("Video")
                }

                2 -> {
                    builder.property(TypeProperty4)
                    builder.equalTo("Image")
                }

                3 -> {
                    builder.property(MessageTypeProperty)
                    builder.equalTo("Video")
                }

                4 -> {
                    builder.property(MessageTypeAccessor)
                    builder.equalTo("File")
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
    }
}
