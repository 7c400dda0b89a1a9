/*
 * Stand-in for ObjectBox's Transaction (aarch64 only, see BoxStore): only the type named by the
 * generated cursors; the in-memory store has no transactions.
 */
package io.objectbox;

public class Transaction {

    private Transaction() {
    }
}
