/*
 * Contract for any type that exposes a readable and writable Long id.
 */
package com.seltetia.community.extension

interface IDPrimary {
    var id: Long
}
