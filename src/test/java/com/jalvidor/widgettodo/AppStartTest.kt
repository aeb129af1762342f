package com.jalvidor.widgettodo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

// The README's start command: the app as its host starts it (Application, then MainActivity from the manifest), with
// the maker's server stand-in on loopback; prints the first screen's text and saves its screenshot under target/.
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * FreshProcessRule is the outer rule. Its setup runs before compose launches MainActivity, and
     * its teardown runs after the activity is closed.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshProcessRule()).around(compose)

    @Test
    fun start() {
        compose.waitForIdle()
        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        // This walks the unmerged tree one level at a time: each step yields the children of the
        // previous level, and generateSequence stops at the first empty level.
        val texts = generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }.toList()
        println("First screen: " + texts.joinToString(" | "))
        val shot = File("target/first-screen.png")
        val view = compose.activity.window.decorView
        // The bitmap is the size of the decor view. The NATIVE graphics mode on the class is what
        // lets the canvas draw real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${shot.absolutePath}")
    }
}
