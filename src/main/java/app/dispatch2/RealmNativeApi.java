/*
 * Contract that joins the pointer, schema and navigation interfaces and adds pointer sharing, a
 * closed check, and two methods that return a RealmNativeApi.
 */
package app.dispatch2;

import app.nav.Navigable;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;

public interface RealmNativeApi extends RealmPointerApi, RealmSchemaApi, Navigable {
    LongPointerWrapper createSharedPointer(NativePointer nativePointer, TextField finder);
    boolean isClosed();
    RealmNativeApi withSchema(AuthRepository adapter);
    RealmNativeApi withCallback(RunnableTask modifier);
}
