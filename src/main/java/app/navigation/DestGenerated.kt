package app.navigation

import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** A destination with arguments [T] in the generated form (ImageCropperRoute): the graph's members under their own names. */
interface DestGenerated<T> : Factory, TypedDestinationSpec<T>
