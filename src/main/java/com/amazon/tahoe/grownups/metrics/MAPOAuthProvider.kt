package com.amazon.tahoe.grownups.metrics

import com.amazon.minerva.client.thirdparty.transport.OAuthProvider
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import kotlinx.coroutines.runBlocking

/**
 * Exposes the account manager's access token through the blocking [OAuthProvider] interface.
 */
class MAPOAuthProvider(private val accountManager: AmazonAccountManager) : OAuthProvider {
    /**
     * Blocks the calling thread until the token lookup finishes; a null token is returned
     * unchanged.
     */
    override fun getAccessToken(): String? {
        return runBlocking {
            accountManager.getAccessToken()
        }
    }
}
