/*
 * One FunctionReferenceImpl subclass stands in for four bound view model callbacks. The integer
 * kind picks the owner class, method name and JVM signature handed to the superclass constructor.
 * It also picks the call made on the stored receiver in invoke. The reference always has arity 1
 * and flags 0.
 */
package app.callbacks

import app.coroutines.BaseActivityViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import ws.loops.app.viewModel.myNetwork.ContactsViewModel
import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel
import ws.loops.common.model.AuthProviderType
import app.model2.PublicUserProfile

// One bound function reference class shared by several view model callbacks, selected by kind.
class ViewModelFunctionReference(
  receiver: BaseActivityViewModel,
  private val kind: Int,
) : FunctionReferenceImpl(1, receiver, classForKind(kind),
    nameForKind(kind), signatureForKind(kind), 0),
    Function1<Any, Unit> {

  /**
   * Kinds 0 to 2 need a ContactsViewModel receiver, and any other kind needs a MyNetworkViewModel.
   * A mismatched receiver or argument throws ClassCastException. Any kind outside 0 to 2 stores
   * the argument under "contactsSearchQuery".
   */
  override fun invoke(p0: Any) {
    when(kind) {
      0 -> (this.receiver as ContactsViewModel).onKnownUserClicked(p0 as PublicUserProfile)
      1 -> (this.receiver as ContactsViewModel).onChatClicked(p0 as PublicUserProfile)
      2 -> (this.receiver as ContactsViewModel).onSSOConnectClick(p0 as AuthProviderType)
      else -> (this.receiver as MyNetworkViewModel).savedStateHandle.save(p0 as String, "contactsSearchQuery")
    }
  }

  /**
   * These helpers run before the instance exists, so they take kind as a parameter. Kinds other
   * than 0 to 3 get the kind 0 description.
   */
  companion object {
    private inline fun classForKind(kind: Int): Class<*> {
      return when (kind) {
        3 -> MyNetworkViewModel::class.java
        else -> ContactsViewModel::class.java
      }
    }

    private inline fun nameForKind(kind: Int): String {
      return when (kind) {
        0 -> "onKnownUserClicked"
        1 -> "onChatClicked"
        2 -> "onSSOConnectClick"
        3 -> "onSearchQueryChanged"
        else -> "onKnownUserClicked"
      }
    }

    private inline fun signatureForKind(kind: Int): String {
      return when (kind) {
        0 -> "onKnownUserClicked(Lws/loops/common/model/PublicUserProfile;)V"
        1 -> "onChatClicked(Lws/loops/common/model/PublicUserProfile;)V"
        2 -> "onSSOConnectClick(Lws/loops/common/model/AuthProviderType;)V"
        3 -> "onSearchQueryChanged(Ljava/lang/String;)V"
        else -> "onKnownUserClicked(Lws/loops/common/model/PublicUserProfile;)V"
      }
    }
  }
}
