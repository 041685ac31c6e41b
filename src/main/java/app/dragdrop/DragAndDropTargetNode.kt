/*
 * Routes a drag-and-drop session through a tree of drop-target nodes. onDragStarted asks
 * DragHooks.targetFactory for this node's own target and visits the children.
 * dispatchDragMoveTarget hit-tests the pointer against lastTarget; on a miss it walks descendants
 * that share DropTraverseKey to find a new one. It then sends exited, entered and moved calls so
 * that a hovered child, when present, is served instead of currentTarget. The two fields are the
 * shared state: currentTarget lives for one session and is cleared on end or detach, while
 * lastTarget follows the hovered child and is cleared on exit.
 */
package app.dragdrop

import callbacks.NodeVisitor
import collection.GrowableArray
import core.Offsets
import hit.HitTest
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.L_2
import modifier.BaseNode
import nodes.DelegatingNode
import nodes.NodeUtils
import nodes.TraversableNode
import nodes.TraversalAction
import platform.DragHooks

public class DragAndDropTargetNode : BaseNode(), TraversableNode, DropTarget {
    /**
     * The descendant found under the pointer by the last dispatchDragMoveTarget call; it is null
     * when nothing was hit, and after dispatchDragExited or dispatchDragEnded.
     */
    public var lastTarget: DropTarget? = null
    /**
     * Set once per session by onDragStarted from the factory result. It must be null when a
     * session starts, so dispatchDragEnded and onDetach both reset it.
     */
    public var currentTarget: DropTarget? = null

    /**
     * Clearing both fields here means a node detached mid-session does not fail the check in
     * onDragStarted if it is attached again.
     */
    override fun onDetach() {
        lastTarget = null
        currentTarget = null
    }

    public fun onDragStarted(dragEvent: DropEvent): Boolean {
        // A detached node declines the session and leaves its fields untouched.
        if (!isAttached) return false
        // Throws IllegalStateException if an earlier session never reached dispatchDragEnded or
        // onDetach.
        check(currentTarget == null) {
            "DragAndDropTarget self reference must be null at the start of a " +
                "drag and drop session"
        }
        // A null factory result means this node has no target of its own, although its children
        // may still accept.
        currentTarget = DragHooks.targetFactory.invoke(dragEvent) as DropTarget?
        val receivedState = G_2(0)
        // Each child is visited with the event and this node, and the visitor may update
        // receivedState.
        NodeUtils.traverseChildren(this, NodeVisitor(22, receivedState, dragEvent, this))
        // Reports acceptance when either the traversal state says so or the factory produced a
        // target for this node.
        return receivedState.a || currentTarget != null
    }

    public fun dispatchDragMoved(dragEvent: DropEvent): Boolean {
        // lastTarget takes precedence and currentTarget is asked only when lastTarget is null;
        // with both null the comparison with true yields false.
        return (lastTarget as DragAndDropTargetNode?)?.dispatchDragMoved(dragEvent)
            ?: (currentTarget as DragAndDropTargetNode?)?.dispatchDragMoved(dragEvent) == true
    }

    public fun dispatchDragEnded(dragEvent: DropEvent) {
        if (!node.isAttached) return
        // Each child goes through SwitchFunction case 0, which calls dispatchDragEnded on it with
        // the same event and returns true.
        NodeUtils.traverseChildren(this, SwitchFunction(dragEvent, 0))
        (currentTarget as DragAndDropTargetNode?)?.dispatchDragEnded(dragEvent)
        // Clearing both fields after notifying everyone lets the next onDragStarted pass its
        // check.
        currentTarget = null
        lastTarget = null
    }

    /**
     * The order here is the reverse of dispatchDrop: currentTarget first, and lastTarget only when
     * currentTarget is null.
     */
    public fun dispatchDragEntered(dragEvent: DropEvent) {
        (currentTarget as DragAndDropTargetNode?)?.dispatchDragEntered(dragEvent)
            ?: (lastTarget as DragAndDropTargetNode?)?.dispatchDragEntered(dragEvent)
    }

    public fun dispatchDragMoveTarget(dragEvent: DropEvent) {
        // While the pointer stays inside the previous target, that target is kept and no search is
        // made.
        val previousLastTarget = lastTarget
        val newLastTarget =
            if (previousLastTarget == null ||
                !HitTest.contains(previousLastTarget, Offsets.pack(dragEvent.dragEvent.x, dragEvent.dragEvent.y))
            ) {
                // A detached node finds no new target, which counts as leaving any previous one.
                val root = node
                val attached = root.isAttached
                if (attached) {
                    // The visitor writes the hovered target it finds into this holder, and the
                    // result is read back after the walk.
                    val hoveredTarget = L_2(0)
                    val traverseKey = DropTraverseKey
                    val visitor = NodeVisitor(23, hoveredTarget, this, dragEvent)
                    if (!attached) {
                        throw IllegalStateException("visitSubtreeIf called on an unattached node".toString())
                    }
                    // Depth-first walk over descendants carrying the 0x40000 kind bit; traversable
                    // nodes with the same key are handed to the visitor, which may skip or stop.
                    val stack = GrowableArray(arrayOfNulls<BaseNode>(16))
                    // The walk starts at the root's child link, or at its pushed children when
                    // that link is null.
                    val child = root.child
                    if (child == null) {
                        NodeUtils.pushChildren(stack, root)
                    } else {
                        stack.add(child)
                    }
                    outer@ while (stack.isNotEmpty()) {
                        val next = stack.removeAt(stack.size - 1) as BaseNode
                        // A subtree whose aggregate kind set lacks the bit holds no candidates, so
                        // only its children are pushed.
                        if ((next.aggregateChildKindSet and 0x40000) != 0) {
                            var current: BaseNode? = next
                            while (current != null) {
                                if ((current.kindSet and 0x40000) != 0) {
                                    var candidate: BaseNode? = current
                                    var pending: GrowableArray? = null
                                    while (candidate != null) {
                                        if (candidate is TraversableNode) {
                                            // Only traversable nodes whose key equals
                                            // DropTraverseKey reach the visitor; any other
                                            // traversable node counts as ContinueTraversal.
                                            val action = if (traverseKey == candidate.traverseKey()) {
                                                visitor.invoke(candidate) as TraversalAction
                                            } else {
                                                TraversalAction.ContinueTraversal
                                            }
                                            if (action == TraversalAction.CancelTraversal) {
                                                // CancelTraversal ends the whole walk, leaving
                                                // whatever the visitor has stored so far.
                                                break@outer
                                            }
                                            if (action == TraversalAction.SkipSubtreeAndContinueTraversal) {
                                                // Skipping jumps past pushChildren, so nothing below
                                                // this node is visited.
                                                continue@outer
                                            }
                                        } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                            // The delegate chain is scanned for nodes with the
                                            // bit. A single match replaces candidate and the loop
                                            // re-examines it; two or more are queued in pending
                                            // and popped one by one.
                                            var delegate = candidate.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x40000) != 0) {
                                                    if (++count == 1) {
                                                        candidate = delegate
                                                    } else {
                                                        if (pending == null) {
                                                            pending = GrowableArray(arrayOfNulls<BaseNode>(16))
                                                        }
                                                        if (candidate != null) {
                                                            pending.add(candidate)
                                                            candidate = null
                                                        }
                                                        pending.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        candidate = NodeUtils.popNode(pending)
                                    }
                                }
                                // Each node on the child chain is checked for the kind bit before
                                // the next stack entry.
                                current = current.child
                            }
                        }
                        NodeUtils.pushChildren(stack, next)
                    }
                    // The holder's stored value becomes the new target, or null when the visitor
                    // stored none.
                    hoveredTarget.a as DropTarget?
                } else {
                    null
                }
            } else {
                previousLastTarget
            }

        // Entering a child with no previous one moves events off currentTarget. The new target
        // gets entered, and then its own move dispatch, so it can pick a deeper hovered
        // descendant.
        if (newLastTarget != null && previousLastTarget == null) {
            (currentTarget as DragAndDropTargetNode?)?.dispatchDragExited(dragEvent)
            val target = newLastTarget as DragAndDropTargetNode
            target.dispatchDragEntered(dragEvent)
            target.dispatchDragMoveTarget(dragEvent)
        } else if (newLastTarget == null && previousLastTarget != null) {
            (previousLastTarget as DragAndDropTargetNode).dispatchDragExited(dragEvent)
            (currentTarget as DragAndDropTargetNode?)?.run {
                // Leaving every child hands the pointer back to currentTarget as a fresh enter
                // followed by a move.
                dispatchDragEntered(dragEvent)
                dispatchDragMoveTarget(dragEvent)
            }
        } else if (newLastTarget != previousLastTarget) {
            (previousLastTarget as DragAndDropTargetNode?)?.dispatchDragExited(dragEvent)
            (newLastTarget as DragAndDropTargetNode?)?.run {
                // Moving from one child straight to another exits the old one before the new one
                // enters.
                dispatchDragEntered(dragEvent)
                dispatchDragMoveTarget(dragEvent)
            }
        } else if (newLastTarget != null) {
            (newLastTarget as DragAndDropTargetNode).dispatchDragMoveTarget(dragEvent)
        } else {
            (currentTarget as DragAndDropTargetNode?)?.dispatchDragMoveTarget(dragEvent)
        }

        // Stored only after dispatch, so the branches above compare against the previous value.
        this.lastTarget = newLastTarget
    }

    /**
     * Exits both targets but keeps currentTarget, which must survive until dispatchDragEnded.
     */
    public fun dispatchDragExited(dragEvent: DropEvent) {
        (currentTarget as DragAndDropTargetNode?)?.dispatchDragExited(dragEvent)
        (lastTarget as DragAndDropTargetNode?)?.dispatchDragExited(dragEvent)
        lastTarget = null
    }

    /**
     * A drop reaches one target, lastTarget first and currentTarget only when it is null.
     */
    public fun dispatchDrop(dragEvent: DropEvent) {
        (lastTarget as DragAndDropTargetNode?)?.dispatchDrop(dragEvent)
            ?: (currentTarget as DragAndDropTargetNode?)?.dispatchDrop(dragEvent)
    }

    override fun traverseKey(): Any = DropTraverseKey
}
