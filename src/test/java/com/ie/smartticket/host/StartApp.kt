package com.ie.smartticket.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's host (README): launches the app's MAIN activity under Robolectric, lets the
 * splash's delay pass, prints the texts on the screen that shows and saves a screenshot of it under
 * target/. -Dstart.onboarded=true starts it as a later run would, with onboarding done.
 * Surefire runs it only when asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = AppHost()
        if (System.getProperty("start.onboarded") == "true") host.onboarded()
        val screen = host.launch(Duration.ofSeconds(4))!!
        println("Screen: " + screen.javaClass.simpleName)
        host.texts().forEach { println("  " + it) }
        val file = File(System.getProperty("start.screenshot", "target/start.png"))
        host.screenshot(file)
        println("Screenshot: " + file.absolutePath)
    }
}
