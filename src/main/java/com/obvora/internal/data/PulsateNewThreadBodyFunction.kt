/*
 * Builds the request body for creating a new inbox thread by joining two values, settings and user
 * data, with a category, subject and message fixed at construction. As an RxJava BiFunction it can
 * serve as the combiner of zip or combineLatest.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.inbox.PulsateCreateNewThreadBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

internal class PulsateNewThreadBodyFunction(private val category: String, private val subject: String, private val message: String) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, PulsateCreateNewThreadBody> {

    /**
     * Takes guid from settings and alias from user; the body's five arguments are positional, so
     * their order must match its constructor.
     */
    override fun apply(settings: PulsateSettingsDBO, user: PulsateUserDataDBO): PulsateCreateNewThreadBody {
        return PulsateCreateNewThreadBody(
            settings.guid,
            user.alias,
            category,
            subject,
            message
        )
    }
}
