package `in`.prilador.user.utilities

/**
 * Declares no members, so it carries no values or behaviour.
 */
class Constant
