/*
 * Exception whose only content is a fixed sign-in-again message.
 */
package com.norsaren.client.data

class SessionExpiredException : Exception("Your session has expired. Please sign in again.")
