package ws.loops.common.store.realm.model

import com.facebook.imagepipeline.nativecode.c_2
import core.Storable
import domain.MessageDraft
import domain.WriteContext
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import kotlin.reflect.KClass
import storage.StorableRealmCompanion
import storage.StorableRealmObject
import storage.writeStorable

class RLMessageDraftV2 : RealmObject, StorableRealmObject<MessageDraft> {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()

    var text: String = ""
    var channelId: String = ""
    var quotedMessageId: String? = null
    var quotedTaskId: String? = null
    var attachmentIds: RealmSet<String> = realmSetOf()
    var subs: RealmSet<String> = realmSetOf()
    var textWidgets: RealmList<RLTextWidgetDraft> = realmListOf()
    var createdAt: Long = 0
    var updatedAt: Long = 0

    override fun update(realm: MutableRealm, item: MessageDraft, context: WriteContext) {
        TODO("Not yet implemented")
    }

    override suspend fun store(
        realm: Realm,
        properties: Map<String, Any?>,
        references: Map<String, Any?>,
        collections: Map<String, Any?>
    ): Result<MessageDraft> = runCatching {
        // The inner runCatching catches a failure from writeStorable inside the write block and
        // cancels the write, so nothing of it is kept. getOrThrow rethrows it once write returns,
        // and the outer runCatching turns it into a failed Result.
        realm.write {
            runCatching {
                writeStorable(this, this@RLMessageDraftV2, properties, references, collections)
            }.onFailure { cancelWrite() }
        }.getOrThrow()
    }

    override fun toStorable(): Storable = TODO("Not yet implemented")

    override fun convertValue(realm: MutableRealm, value: Any?, expectedClass: KClass<*>): Any? =
        c_2.D(realm, value, expectedClass)

    // Converts a list value into a set of its converted, non-null elements.
    fun convertSet(realm: MutableRealm, value: Any?, expectedClass: KClass<*>): Set<Any> {
        if (value == null) {
            return emptySet()
        }
        // Only a List is accepted. Any other type, including a Set, throws.
        if (value !is List<*>) {
            throw IllegalArgumentException("value is not a set")
        }
        // Nulls are dropped both before and after conversion, and toSet merges duplicates, so [a,
        // a, null] gives {a}.
        return value.filterNotNull()
            .mapNotNull { c_2.D(realm, it, expectedClass) }
            .toSet()
    }

    companion object : StorableRealmCompanion {
        // Maps a storable member name to its Realm field name.
        override fun realmFieldName(storableMemberName: String): String {
            // Only "channelId" has a mapping. Any other name, even another field such as "text",
            // throws.
            if (storableMemberName != "channelId") {
                throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
            return "channelId"
        }
    }
}
