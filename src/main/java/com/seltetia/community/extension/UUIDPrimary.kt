/*
 * Contract for any type that exposes a readable and writable string uuid.
 */
package com.seltetia.community.extension

interface UUIDPrimary {
    var uuid: String
}
