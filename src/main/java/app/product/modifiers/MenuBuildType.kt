package app.product.modifiers

/**
 * A row of the menu_build_type table. Only id is required.
 */
class MenuBuildType(val id: String, val culture: String?, val displayName: String?)
