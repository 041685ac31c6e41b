/*
 * Declares queries over Element, Node, ContainerNode, ContainerLeaf and ExtendedNode, as well as
 * Cursor2, Tuple, ElementList and f0_2 items, without implementing any of them. Many methods come
 * in families that ask the same kind of question of different inputs: boolean state checks, F_2
 * frame lookups, q0_2 boundary lookups, a0_2 slot lookups and f0_2 item lookups. Four void methods
 * perform checks whose effect rests with the implementation; the rest return values.
 */
package app.types;

import Se.F_2;
import Se.L_2;
import Se.a0_2;
import Se.f0_2;
import Se.p_2;
import Se.q0_2;
import Se.t_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface TypeOperations {
    /**
     * The only frame query with a boolean switch; the other F_2 lookups each take a single
     * argument.
     */
    F_2 frameOf(Node node, boolean flag);

    boolean isNodeStable(Node node);

    L_2 layoutOf(Element element);

    F_2 lowerFrameOf(Element element);

    boolean isContainerClosed(ContainerNode containerNode);

    boolean isBoundaryOpen(q0_2 boundary);

    q0_2 boundaryOf(Element element);

    boolean isCursorFinal(Cursor2 cursor);

    F_2 frameOfNode(Node node);

    Collection itemsAt(Cursor2 cursor);

    boolean isNodeShared(Node node);

    a0_2 slotOfNode(Node node);

    ContainerNode containerOf(Node node);

    Wrapper wrapperOfItem(f0_2 item);

    boolean isCursorOpen(Cursor2 cursor);

    /**
     * One of three index-based f0_2 lookups, with itemOfList and itemOfElement; itemFor instead
     * maps an Fe.b_2 source.
     */
    f0_2 itemAt(Node node, int index);

    /**
     * Requires a concrete ArrayList of elements rather than any List.
     */
    q0_2 boundaryOfAll(ArrayList elements);

    boolean isCursorLocked(Cursor2 cursor);

    boolean isCursorEmpty(Cursor2 cursor);

    int sizeOf(ElementList elementList);

    boolean isNodeMarked(Node node);

    boolean isCursorShared(Cursor2 cursor);

    List childrenOf(Element element);

    a0_2 slotOf(Element element);

    F_2 frameOfLeaf(ContainerLeaf containerLeaf);

    ElementList elementsOf(Node node);

    boolean isElementMarked(Element element);

    int countOf(Element element);

    boolean isCursorMarked(Cursor2 cursor);

    f0_2 itemFor(Fe.b_2 source);

    f0_2 itemOfList(ElementList elementList, int index);

    void checkElement(Element element);

    boolean isItemStable(f0_2 item);

    boolean isElementOpen(Element element);

    void checkNodeAt(Node node, Cursor2 cursor);

    q0_2 boundaryOfContainer(ContainerNode containerNode);

    Te.l_2 rangeOf(ContainerNode containerNode);

    List listAt(Cursor2 cursor);

    F_2 upperFrameOf(Element element);

    Wrapper wrapperOfTuple(Tuple tuple);

    boolean isElementStable(Element element);

    boolean isElementShared(Element element);

    boolean isContainerOpen(ContainerNode containerNode);

    Tuple tupleAt(Cursor2 cursor, int index);

    boolean isNodeOpen(Node node);

    Element resolve(Element element);

    t_2 kindOf(Element element);

    boolean tupleMatches(Tuple tuple, Cursor2 cursor);

    f0_2 itemOfElement(Element element, int index);

    Node resolveNode(Node node);

    boolean isCursorStable(Cursor2 cursor);

    F_2 lowerFrameOfExtended(ExtendedNode extendedNode);

    F_2 upperFrameOfExtended(ExtendedNode extendedNode);

    p_2 coreOf(Node node);

    boolean isNodeFinal(Node node);

    Marker markerOf(ContainerNode containerNode);

    F_2 frameOfElement(Element element);

    Collection collectionOf(Node node);

    /**
     * Compares two cursors; tupleMatches and nodesMatch are the other pairwise boolean checks.
     */
    boolean cursorsMatch(Cursor2 first, Cursor2 second);

    Te.a_2 anchorOf(Node node);

    int cursorSize(Cursor2 cursor);

    q0_2 boundaryOfItem(f0_2 item);

    void checkNode(Node node);

    boolean isElementFinal(Element element);

    boolean nodesMatch(Node first, Node second);

    void validateNode(Node node);
}
