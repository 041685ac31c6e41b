package ws.loops.common.model

/** A message's kind under the name LoopSelectionViewModel imports it by. */
typealias MessageType = app.model2.MessageType
