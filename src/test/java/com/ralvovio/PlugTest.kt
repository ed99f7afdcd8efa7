/*
 * Drives SomeActivity under Robolectric through its nav graph: the back confirmation dialog, the
 * first sign-up form's checks, the buttons between sign-up steps, the card swipe's MotionLayout,
 * and the sign-in and problem screens. Every helper ends with Host.settle { true }, which idles
 * the main looper once and rethrows any crash caught on the main thread, so assertions see the
 * state after the navigation or click has run.
 */
package com.ralvovio

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.ralvovio.Host.screen
import com.ralvovio.plug.R
import com.ralvovio.plug.MainPlugFragment
import com.ralvovio.plug.SignInFragment
import com.ralvovio.plug.SignUp1Fragment
import com.ralvovio.plug.SignUp2Fragment
import com.ralvovio.plug.SignUp3Fragment
import com.ralvovio.plug.problemFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlugTest {
    /**
     * JUnit builds a new PlugTest for each test, so every test gets a fresh activity that starts
     * on SignUp1Fragment.
     */
    private val activity = Host.plug()

    /**
     * Navigates straight to a destination id through the activity's only fragment, the
     * NavHostFragment; single() throws if there is none or more than one.
     */
    private fun go(destination: Int) {
        (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController.navigate(destination)
        Host.settle { true }
    }

    /**
     * Clicks the view with this id anywhere in the activity, then lets the resulting navigation
     * run.
     */
    private fun click(id: Int) {
        activity.findViewById<android.view.View>(id)!!.performClick()
        Host.settle { true }
    }

    /**
     * getLatestDialog() is the most recent dialog shown, so the cast fails if back opened no
     * AlertDialog.
     */
    private fun back(): AlertDialog {
        activity.onBackPressed()
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { Host.settle { true } }
    }

    @Test
    fun backAsksFirst() {
        val dialog = back()
        // An AlertDialog's message sits in the view with the platform id android.R.id.message.
        assertEquals(activity.getString(R.string.want_l), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.settle { true }
        // The negative button closes the dialog and leaves the activity running.
        assertFalse(dialog.isShowing || activity.isFinishing)
        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle { true }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingTheBackDialogFinishesTheTask() {
        // Cancelling the dialog, as by touching outside it, finishes the activity just like the
        // positive button.
        back().cancel()
        Host.settle { true }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signUpStep1ChecksTheForm() {
        // Fills all three fields and presses register_next1, so each case goes through the same
        // submit path.
        fun submit(email: String, password: String, again: String) {
            activity.findViewById<TextView>(R.id.register_email_edit)!!.text = email
            activity.findViewById<TextView>(R.id.register_password_edit)!!.text = password
            activity.findViewById<TextView>(R.id.register_password_again_edit)!!.text = again
            click(R.id.register_next1)
        }
        fun error(id: Int) = activity.findViewById<TextInputLayout>(id)!!.error?.toString()

        // The password is empty and the two differ; the toast names the empty field, so that check
        // comes before the comparison.
        submit("a@b.co", "", "secret1")
        assertEquals(activity.getString(R.string.fields_not_empty), ShadowToast.getTextOfLatestToast())
        submit("a@b.co", "secret1", "secret2")
        assertEquals(activity.getString(R.string.passwords_not_the_same), ShadowToast.getTextOfLatestToast())
        // An invalid email is shown as an error on its layout and keeps the form on step one.
        submit("not-an-email", "secret1", "secret1")
        assertEquals(activity.getString(R.string.invalid_email), error(R.id.register_email))
        assertTrue(activity.screen() is SignUp1Fragment)
        // short has five characters, fewer than PasswordWatcher's MIN_LENGTH of 6; the email error
        // is cleared now that the address is valid.
        submit("a@b.co", "short", "short")
        assertNull(error(R.id.register_email))
        assertEquals(activity.getString(R.string.short_password), error(R.id.register_password))
        assertTrue(activity.screen() is SignUp1Fragment)
        // Only a valid email with a long enough password typed the same twice moves on to
        // SignUp2Fragment.
        submit("a@b.co", "secret1", "secret1")
        assertTrue(activity.screen() is SignUp2Fragment)
    }

    @Test
    fun signUpStep2GoesBackAndOn() {
        // material_button3 leads back to step one, so the test returns to step two before trying
        // material_button4.
        go(R.id.signUp2Fragment)
        click(R.id.material_button3)
        assertTrue(activity.screen() is SignUp1Fragment)
        go(R.id.signUp2Fragment)
        click(R.id.material_button4)
        assertTrue(activity.screen() is SignUp3Fragment)
    }

    @Test
    fun signUpStep3GoesBack() {
        go(R.id.signUp3Fragment)
        // birthday_back returns from step three to step two.
        click(R.id.birthday_back)
        assertTrue(activity.screen() is SignUp2Fragment)
    }

    @Test
    fun cardReturnsToRestAfterASwipe() {
        go(R.id.cardsFragment)
        assertTrue(activity.screen() is MainPlugFragment)
        val motion = activity.findViewById<MotionLayout>(R.id.motion_layout)!!
        // Each swipe transition is run toward its end; the card leaves and comes back, and
        // afterwards the layout sits on the rest-to-offScreenLike transition at progress 0,
        // whichever swipe ran.
        for (leaving in listOf(R.id.restToPass, R.id.restToLike)) {
            motion.setTransition(leaving)
            motion.transitionToEnd()
            var moved = false
            // Each frame advances the looper by 16 ms and draws into a 1x1 bitmap; 3000 frames cap
            // the wait at 48 seconds of looper time.
            for (frame in 1..3000) { // MotionLayout animates as it draws
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                motion.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                // moved still holds the previous frame's test, so the loop breaks only when
                // progress was above 0 on one frame and is exactly 0 on the next.
                if (moved && motion.progress == 0f) break
                moved = motion.progress > 0f
            }
            assertEquals(R.id.rest, motion.startState)
            assertEquals(R.id.offScreenLike, motion.endState)
            assertEquals(0f, motion.progress)
        }
    }

    @Test
    fun signInAndProblemScreensOpen() {
        // Both screens are reached by direct navigation, and only the type of the top fragment is
        // checked.
        go(R.id.signInFragment)
        assertTrue(activity.screen() is SignInFragment)
        go(R.id.problemFragment)
        assertTrue(activity.screen() is problemFragment)
    }
}
