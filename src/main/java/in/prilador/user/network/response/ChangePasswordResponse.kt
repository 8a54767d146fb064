/*
 * Response to a password change; it adds no fields, so only success and msg are parsed.
 */
package `in`.prilador.user.network.response

class ChangePasswordResponse : BasicResponse() {

}
