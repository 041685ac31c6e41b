package app.sync

/** A stored field that a query names: a template task's template and its parent task. */
class StoredField(val fieldName: String)

val TemplateIdProperty = StoredField("templateId")

val ParentIdAccessor2 = StoredField("parentId")
