/*
 * Empty annotated module so Glide's processor generates the app-level API with default settings.
 */
package com.ie.smartticket

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
