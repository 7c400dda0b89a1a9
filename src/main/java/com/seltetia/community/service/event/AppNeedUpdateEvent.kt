package com.seltetia.community.service.event

import com.seltetia.community.model.AppVersion

/**
 * App Need Update Event
 */
data class AppNeedUpdateEvent(
        val appVersion: AppVersion
)
