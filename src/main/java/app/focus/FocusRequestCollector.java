/*
 * A coroutine body that either releases focus or requests it through a FocusRequester, depending
 * on the owner's focusRequested flag. When focus is wanted, it goes through each node held by the
 * requester. For each node it first searches the node itself and its delegates for a
 * FocusTargetNode, then searches the node's children depth-first. It stops as soon as a_2.l
 * returns true for a target. invoke creates a fresh instance for the given continuation and runs
 * it immediately; nothing in the body suspends.
 */
package app.focus;

import coroutines.SuspendLambda;

import app.coroutine.context.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;
import app.functional.ModifierNode;

import results.ResultKt;

import focusing.FocusRequester;
import focusing.FocusTargetNode;
import focusing.NodeHolder;

import nodechain.DelegatingNode;
import nodechain.NodeChainUtils;

import objectlist.ObjectList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FocusRequestCollector extends SuspendLambda implements Function2 {

    public final EditFieldData owner;
    public final FocusRequester requester;

    public FocusRequestCollector(EditFieldData owner, FocusRequester requester,
                                 Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.requester = requester;
    }

    @Override
public final Continuation2 create(Object value, Continuation2 continuation) {
    return new FocusRequestCollector(owner, requester, continuation);
}

    @Override
public final Object invoke(Object p0, Object p1) {
    CoroutineScope scope = (CoroutineScope) p0;
    Continuation2 cont = (Continuation2) p1;
    return ((FocusRequestCollector) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
}

    @Override
public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // When focusRequested is false, only freeFocus runs and no node search happens.
    if (!this.owner.focusRequested) {
        FocusRequester fr = this.requester;
        fr.freeFocus();
    } else {
        FocusRequester fr1 = this.requester;
        ObjectList list = fr1.nodes;
        // An empty node list means no modifier has registered with this requester, so the method
        // throws with guidance instead of returning quietly.
        if (!list.isNotEmpty()) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n".toString());
        }
        int count = list.size;
        if (count <= 0) {
            return Unit.INSTANCE;
        }
        Object[] arr = list.array;
        int index = 0;
        do {
            // Each entry is cast through NodeHolder to ModifierNode, and the search begins at its
            // node field.
            ModifierNode focusTargetNode = (ModifierNode) (NodeHolder) arr[index];
            // Search the node itself and its delegates for a focus target first
            ModifierNode current = focusTargetNode.node;
            // struct is a pending-node stack that is allocated only when a delegating node has
            // more than one delegate carrying bit 0x400.
            ObjectList struct = null;
            while (current != null) {
                if (current instanceof FocusTargetNode) {
                    if (androidx.compose.ui.focus.a_2.l((FocusTargetNode) current)) {
                        return Unit.INSTANCE;
                    }
                } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                    ModifierNode child = ((DelegatingNode) current).delegate;
                    int cnt = 0;
                    for (; child != null; child = child.child) {
                        if ((child.kindSet & 0x400) != 0) {
                            cnt++;
                            // The first matching delegate replaces current, so the loop continues
                            // on it without a push. From the second match on, the held node and
                            // every later match are pushed onto struct. Example: if delegates A, B
                            // and C all match, struct ends up holding A, B and C, and current
                            // becomes null.
                            if (cnt == 1) {
                                current = child;
                            } else {
                                if (struct == null) struct = new ObjectList(new ModifierNode[16]);
                                if (current != null) {
                                    struct.append(current);
                                    current = null;
                                }
                                struct.append(child);
                            }
                        }
                    }
                    // With exactly one match the loop continues on that delegate directly.
                    // Otherwise the next node is popped from struct, and the search of this entry
                    // ends when the pop yields null.
                    if (cnt == 1) continue;
                }
                current = NodeChainUtils.pop(struct);
            }
            // Then walk the children depth-first
            ModifierNode root = focusTargetNode.node;
            // The children walk needs an attached root and throws before touching any child
            // otherwise.
            if (!root.isAttached) throw new IllegalStateException("visitChildren called on an unattached node".toString());
            ObjectList stack = new ObjectList(new ModifierNode[16]);
            ModifierNode firstChild = root.child;
            // A root without a direct child has its children added through addChildren; otherwise
            // only the first child is pushed.
            if (firstChild == null) NodeChainUtils.addChildren(stack, root);
            else stack.append(firstChild);
            while (stack.isNotEmpty()) {
                ModifierNode node = (ModifierNode) stack.removeAt(stack.size - 1);
                // A node whose aggregateChildKindSet lacks bit 0x400 only has its children pushed.
                // Otherwise its child chain is scanned for the first node whose kindSet has that
                // bit.
                if ((node.aggregateChildKindSet & 0x400) == 0) NodeChainUtils.addChildren(stack, node);
                else {
                    for (; node != null; node = node.child) {
                        if ((node.kindSet & 0x400) != 0) {
                            ObjectList struct2 = null;
                            // The same delegate expansion as the first search runs here, using its
                            // own pending stack, struct2.
                            while (node != null) {
                                if (node instanceof FocusTargetNode) {
                                    if (androidx.compose.ui.focus.a_2.l((FocusTargetNode) node)) {
                                        return Unit.INSTANCE;
                                    }
                                } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) node).delegate;
                                    int idx = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x400) != 0) {
                                            idx++;
                                            if (idx == 1) {
                                                node = delegate;
                                            } else {
                                                if (struct2 == null) struct2 = new ObjectList(new ModifierNode[16]);
                                                if (node != null) {
                                                    struct2.append(node);
                                                    node = null;
                                                }
                                                struct2.append(delegate);
                                            }
                                        }
                                    }
                                    if (idx == 1) continue;
                                }
                                node = NodeChainUtils.pop(struct2);
                            }
                            // After the first chain node with the bit has been searched, the scan
                            // of that chain stops and the walk returns to the stack.
                            break;
                        }
                    }
                }
            }
        } while (++index < count);
    }
    // Reached when focus was freed, or when no target in any entry made a_2.l return true.
    return Unit.INSTANCE;
}

}
