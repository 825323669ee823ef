/*
 * Declares AuthRepository as an interface with no methods to implement.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.auth

interface AuthRepository {
}
