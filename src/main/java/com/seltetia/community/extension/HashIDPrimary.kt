/*
 * Contract for any type that exposes a readable and writable string hashId.
 */
package com.seltetia.community.extension

interface HashIDPrimary {
    var hashId: String
}
