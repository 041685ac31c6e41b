/*
 * Turns organization onboarding data into at most five contacts with loaded bitmaps. Each contact
 * is paired with its organization's logo URL, the pairs are flattened and sorted, and the first
 * five are kept. Each kept contact gets a profile bitmap and a logo bitmap. Contacts whose profile
 * image fails to load are dropped, and a null organization list yields null.
 */
package app.sync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.realm.interop.MiscUtils;
import app.util2.TextUtils2;
import app.util.collections.CollectionUtils3;
import app.util.collections.CollectionUtils4;
import app.collections.ItemList;
import app.reflect.SelectorFunction;
import coroutines.SuspendLambda;
import kotlin.Pair;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import ws.loops.common.network.OnboardingEndpoint;
import images.MessageUtils;

public final class OrganizationContactsLoader extends SuspendLambda implements Function2 {
    public final Context context;
    public Object organizations;

    public OrganizationContactsLoader(Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrganizationContactsLoader organizationContactsLoader = (OrganizationContactsLoader) create((List) obj, (Continuation2) obj2);
        // The built result is returned directly, with no Unit wrapping.
        return organizationContactsLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        OrganizationContactsLoader organizationContactsLoader = new OrganizationContactsLoader(this.context, continuation2);
        organizationContactsLoader.organizations = obj;
        return organizationContactsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        List list = (List) this.organizations;
        // Organization logos are loaded once per URL and reused.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Stays null when the input list is null, so callers get null rather than an empty result.
        ItemList itemList = null;
        if (list != null) {
            // One inner list per organization, holding (contact, logo URL) pairs; the logo URL may
            // be null.
            ArrayList arrayList2 = new ArrayList(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                OnboardingEndpoint.OrganizationData organizationData = (OnboardingEndpoint.OrganizationData) list.get(i);
                List contacts = organizationData.getContacts();
                ArrayList arrayList3 = new ArrayList(contacts.size());
                int contactCount = contacts.size();
                for (int j = 0; j < contactCount; j++) {
                    OnboardingEndpoint.OrganizationContact organizationContact = (OnboardingEndpoint.OrganizationContact) contacts.get(j);
                    String logoUrl = organizationData.getLogoUrl();
                    arrayList3.add(new Pair(organizationContact, logoUrl));
                }
                arrayList2.add(arrayList3);
            }
            // Example: organizations with 3 and 4 contacts flatten to 7 pairs, and after sorting
            // only the first 5 remain.
            ArrayList flattened = CollectionUtils3.flatten(arrayList2);
            // The sort order comes from SelectorFunction(8). take then keeps at most five pairs,
            // or fewer if fewer exist.
            List list2 = CollectionUtils4.sortedWith(new SelectorFunction(8), flattened);
            if (list2 != null) {
                List topContacts = CollectionUtils4.take((Iterable) list2, 5);
                if (topContacts != null) {
                    ArrayList arrayList4 = new ArrayList();
                    for (Pair pair : (Iterable<Pair>) topContacts) {
                        OnboardingEndpoint.OrganizationContact organizationContact2 = (OnboardingEndpoint.OrganizationContact) pair.first;
                        String str = (String) pair.second;
                        String imageUrl = organizationContact2.getImageUrl();
                        Context context = OrganizationContactsLoader.this.context;
                        Bitmap profileBitmap = MessageUtils.loadBitmap(context, imageUrl, new Integer(250));
                        ContactWithBitmapData contactWithBitmapData = null;
                        // A contact with no profile bitmap is logged and skipped, so the result
                        // can hold fewer than five entries, or none.
                        if (profileBitmap == null) {
                            AppLogger.instance.warn(MiscUtils.concat("profile image is null for contact ", organizationContact2.getName()));
                        } else {
                            // Display names pass through reverseRtlWords before they are stored.
                            String reverseRtlWords = TextUtils2.reverseRtlWords(organizationContact2.getName());
                            Bitmap bitmap = null;
                            // A null logo URL leaves the logo bitmap null, but the contact is
                            // still kept.
                            if (str != null) {
                                bitmap = (Bitmap) linkedHashMap.get(str);
                                // A failed load stores null, which get cannot tell apart from a
                                // missing key, so that URL is loaded again for the next contact of
                                // the same organization.
                                if (bitmap == null) {
                                    Bitmap logoBitmap = MessageUtils.loadBitmapWithOptions(context, str, new Integer(250), null, false, null);
                                    linkedHashMap.put(str, logoBitmap);
                                    bitmap = logoBitmap;
                                }
                            }
                            contactWithBitmapData = new ContactWithBitmapData(reverseRtlWords, profileBitmap, bitmap);
                        }
                        if (contactWithBitmapData != null) {
                            arrayList4.add(contactWithBitmapData);
                        }
                    }
                    // The surviving entries, in sorted order, are handed to X0, and that result is
                    // returned.
                    itemList = com.bumptech.glide.d_2.X0(arrayList4);
                }
            }
        }
        return itemList;
    }
}
