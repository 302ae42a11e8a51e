/*
 * Fetches one page of the inbox feed from the network, caches it as JSON under the user's alias,
 * and returns a feed state. When any step fails, it reports the error and returns a disabled
 * network state. For an HTTP 410 it clears the active user's cache and returns an empty feed; for
 * any other error it serves that user's cached feed instead.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions

import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.model.feed.cards.PulsateFeed
import com.obvora.internal.data.network.PulsateRequestManager
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedDTO
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import com.obvora.internal.features.feed.feed.model.PulsateFeedState
import com.obvora.internal.util.PulsateUtils
import retrofit2.HttpException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateGetFeed @Inject constructor(
    private val repo: PulsateFeedRepo,
    private val requestManager: PulsateRequestManager) {

    suspend operator fun invoke(page: Int): PulsateFeedState {
        try {
            val settings = PulsateProvider.getDI().settingsUseCases().getSettings()
            val userData = PulsateProvider.getDI().userUseCases().getUserData()
            val requestParams = HashMap<String, String>().apply {
                put("guid", settings.guid)
                put("page", page.toString())
                // Page 0 requests a per_page of 0 and every other page requests 10; for example,
                // page 3 sends "10".
                put("per_page", if(page == 0) 0.toString() else 10.toString())
                // The alias is sent only when it is non-empty, so a user without an alias is
                // queried by guid alone.
                if(userData.alias.isNotEmpty()) put("alias", userData.alias)
            }

            val dto = requestManager.getFeed(requestParams)

            val feed = dto.asDomainModel()

            // The feed is converted back to DTO form before serializing, so the fallback branch
            // can parse the cache as PulsateFeedDTO.
            repo.insertFeed(userData.alias, PulsateUtils.getGson().toJson(feed.asDTOModel()))
            // An empty item list ends paging.
            return PulsateFeedState(mCurrentPage = page, mFeed = feed, mNoMoreData = feed.feedItems.isEmpty(), mPulsateNetworkState = PulsateNetworkState.NONE)
        } catch (e: Exception) {
            // Any exception lands here, including ones thrown by parsing or caching after a
            // successful fetch.
            val activeUser = PulsateProvider.getDI().userUseCases().getActiveUserAlias()
            val errorMessage = handleInboxException(e)

            if(errorMessage.message != R.string.pulsate_deleted_user_error){
                // Fall back to the cached inbox of the active user
                val feedDBO = repo.getFeedForCurrentUser(activeUser.alias)
                // A missing row yields an empty string, which Gson parses to null, so the elvis
                // operator substitutes an empty PulsateFeedDTO.
                val feedDTO = PulsateUtils.getGson().fromJson<PulsateFeedDTO>(feedDBO?.inboxJSON ?: "", PulsateFeedDTO::class.java) ?: PulsateFeedDTO()

                // Fallback states use page 1 with no more data, so paging stops on cached content.
                return PulsateFeedState(
                    mFeed = feedDTO.asDomainModel(),
                    mCurrentPage = 1,
                    mNoMoreData = true,
                    mPulsateNetworkState = errorMessage)
            } else {
                // Deleted user: clear the cached inbox
                repo.insertFeed(activeUser.alias, "")
                return PulsateFeedState(
                    mFeed = PulsateFeed(totalUnread = 0, categories = arrayListOf(), feedItems = arrayListOf()),
                    mCurrentPage = 1,
                    mNoMoreData = true,
                    mPulsateNetworkState = errorMessage
                )
            }
        }
    }

    private fun handleInboxException(e: Throwable): PulsateNetworkState {
        // Every caught exception is reported before it is classified.
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        if(e is HttpException){
            // Only status 410 maps to the deleted-user message, which invoke uses to choose
            // clearing the cache over falling back to it.
            return if(e.code() == 410) PulsateNetworkState.DISABLED(R.string.pulsate_deleted_user_error)
            else PulsateNetworkState.DISABLED(R.string.pulsate_server_inbox_error)
        }

        // Non-HTTP failures, such as IOException, get the same generic inbox error as other
        // statuses.
        return PulsateNetworkState.DISABLED(R.string.pulsate_server_inbox_error)
    }

    private fun loadJSONFromAsset(jsonName: String?): String? {
        val jsonString: String = try {
            // A null name throws NullPointerException from the !! operator, and the IOException
            // handler does not catch that.
            val isData: InputStream = PulsateProvider.getDI().application().assets.open(jsonName!!)
            // The buffer is sized from available() and filled by a single read.
            val sizeData: Int = isData.available()
            val bufferData = ByteArray(sizeData)
            isData.read(bufferData)
            isData.close()
            String(bufferData, StandardCharsets.UTF_8)
        }
        catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return jsonString
    }
}
