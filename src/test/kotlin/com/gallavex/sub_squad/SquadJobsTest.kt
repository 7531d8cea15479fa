package com.gallavex.sub_squad

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallavex.common.base.BaseFragment
import com.gallavex.loyalty.RewardsPromptFragment
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsFragment
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel
import com.gallavex.sub_squad.congrats.CongratsFragment
import com.gallavex.sub_squad.intro.SquadIntroFragment
import com.gallavex.sub_squad.join.JoinFragment
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8Fragment
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import com.gallavex.ui.common.binding.CoordinatorBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import com.gallavex.sub_squad.dashboard.SubSquadFragment as Dashboard
import com.gallavex.sub_squad.fragment.SubSquadFragment as Create
import com.gallavex.sub_squad.orders.SubSquadFragment as Joined

/** The squad jobs, from the launcher: log in from the rewards tab, then the squad tile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SquadJobsTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    private fun call(method: String, path: String, body: String, token: String? = null): JsonObject {
        val c = URL("https://loyalty.example$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", it) }
        if (method != "GET") { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        check(c.responseCode == 200) { "$method $path: ${c.responseCode}" }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A member signed up at the stub server who takes the app's messages (the squad screens ask for that); its token. */
    private fun member(email: String, channelApp: Int = 1): String {
        call("POST", "/tx-sub/registration", """{"email":"$email","password":"Secret#123","firstName":"Ada","lastName":"Lee","countryId":250,"channelApp":$channelApp,"channelEmail":1,"channelSMS":0}""")
        return call("PUT", "/tx-sub/registration/activation/${StubBackend.lastCode(email)}", "{}").getAsJsonObject("login")["token"].asString
    }

    /** The squad [token]'s member stands in, as the stub server holds it, or null. */
    private fun squadOf(token: String): String? = runCatching {
        call("GET", "/tx-sub/squad-groups", "", token)["groupName"]?.asString ?: "?"
    }.getOrNull()

    private fun screen(home: HomeActivity): Fragment? =
        home.supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

    private inline fun <reified T : Fragment> HomeActivity.waitForScreen(): T {
        waitFor { screen(this) is T }
        return screen(this) as T
    }

    private fun click(home: HomeActivity, id: Int) = home.findViewById<View>(id).performClick()

    /** Launcher, rewards tab, log in from its prompt, then the squad tile of the rewards page. */
    private fun squadTile(email: String): HomeActivity {
        val first = Launcher.home()
        waitFor { first.cartItems != null }
        val nav = Launcher.find(first.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        nav.selectedItemId = nav.menu.getItem(first.cartItems!!.indexOfFirst { it?.destination == "rewards" }).itemId
        CoordinatorBinding.bind(first.waitForScreen<RewardsPromptFragment>().requireView()).secondaryButton.performClick()
        val home = Launcher.login(first, email, "Secret#123")
        val rewards = (home.waitForScreen<NewRewardsFragment>() as BaseFragment).getViewModel() as NewRewardsViewModel
        waitFor { rewards.getSquadAvailability().value != null }
        click(home, R.id.badgeImage)
        return home
    }

    /** The intro, once the member is loaded (create and join ask for app messages first). */
    private fun intro(email: String): HomeActivity {
        val home = squadTile(email)
        val model = home.waitForScreen<SquadIntroFragment>().getViewModel() as com.gallavex.sub_squad.intro.SubSquadViewModel
        waitFor { model.memberData.value != null }
        return home
    }

    private fun confirm(home: HomeActivity) {
        waitFor { home.dialogShower.dialog?.isShowing == true }
        home.dialogShower.dialog!!.findViewById<Button>(R.id.ok_btn).performClick()
    }

    /** Creates a squad as [email]'s member, up to its dashboard. */
    private fun created(email: String, name: String = "Lunch club"): HomeActivity {
        val home = intro(email)
        click(home, R.id.createButton)
        home.waitForScreen<Create>()
        home.findViewById<EditText>(R.id.squadNameInput).setText(name)
        click(home, R.id.createButton)
        home.waitForScreen<Dashboard>()
        waitFor { home.findViewById<EditText>(R.id.squadNameInput).text.toString() == name }
        return home
    }

    /** The intro's create opens the create screen; the typed name becomes a squad, shown on its dashboard. */
    @Test
    fun createdSquadIsStoredAndShownOnItsDashboard() {
        val token = member("ada@example.com")
        created("ada@example.com")
        assertEquals("Lunch club", squadOf(token))
    }

    /** A new name is saved when the name field closes; the code is shared; then the created congratulations. */
    @Test
    fun dashboardRenamesSharesTheCodeAndCongratulates() {
        val token = member("ada@example.com")
        val home = created("ada@example.com")
        val dashboard = screen(home)!!.let { (it as BaseFragment).getViewModel() as com.gallavex.sub_squad.dashboard.SubSquadViewModel }
        click(home, R.id.expandIcon)
        waitFor { dashboard.isExpandedState.value == true }
        home.findViewById<EditText>(R.id.squadNameInput).setText("Team B")
        click(home, R.id.expandIcon)
        waitFor { squadOf(token) == "Team B" }
        click(home, R.id.shareButton)
        val chooser = shadowOf(home).nextStartedActivity
        val code = call("GET", "/tx-sub/squad-groups", "", token)["groupUrn"].asString
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
        shadowOf(home).receiveResult(chooser, android.app.Activity.RESULT_OK, null)
        home.waitForScreen<CongratsFragment>()
    }

    /** Leaving from the created congratulations, confirmed, empties the squad and goes back to the rewards page. */
    @Test
    fun createdCongratsLeavesTheSquad() {
        val token = member("ada@example.com")
        val home = created("ada@example.com")
        click(home, R.id.shareButton)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, android.app.Activity.RESULT_OK, null)
        home.waitForScreen<CongratsFragment>()
        click(home, R.id.leaveText)
        confirm(home)
        home.waitForScreen<NewRewardsFragment>()
        assertEquals(null, squadOf(token))
    }

    /** A squad that another member created; its code. */
    private fun othersSquad(): String {
        val owner = member("owner@example.com")
        return call("PUT", "/tx-sub/squad-groups", """{"groupName":"Lunch club"}""", owner)
            .getAsJsonArray("groups")[0].asJsonObject["groupUrn"].asString
    }

    private fun joined(email: String, code: String): HomeActivity {
        val home = intro(email)
        click(home, R.id.joinButton)
        home.waitForScreen<JoinFragment>()
        home.findViewById<EditText>(R.id.pinEntry).setText(code)
        click(home, R.id.joinButton)
        return home
    }

    /** The code typed on the join screen joins that squad; the joined congratulations follow. */
    @Test
    fun joinByCodeJoinsTheSquad() {
        val code = othersSquad()
        val token = member("ada@example.com")
        joined("ada@example.com", code).waitForScreen<Joined>()
        assertEquals("Lunch club", squadOf(token))
    }

    /** Leaving from the joined congratulations, confirmed, takes the member out of the squad. */
    @Test
    fun joinedCongratsLeavesTheSquad() {
        val code = othersSquad()
        val token = member("ada@example.com")
        val home = joined("ada@example.com", code)
        home.waitForScreen<Joined>()
        click(home, R.id.leaveText)
        confirm(home)
        home.waitForScreen<NewRewardsFragment>()
        assertEquals(null, squadOf(token))
    }

    /** A member of a squad opens its home from the tile: the members are counted, the code shared, the squad left. */
    @Test
    fun squadHomeCountsSharesAndLeaves() {
        val code = othersSquad()
        val token = member("ada@example.com")
        call("POST", "/tx-sub/members/squad-group", """{"groupUrn":"$code"}""", token)
        val home = squadTile("ada@example.com")
        home.waitForScreen<SubSquad8Fragment>()
        waitFor { home.findViewById<TextView>(R.id.membersCount).text.contains("2") }
        assertEquals("Lunch club", home.findViewById<TextView>(R.id.squadNameInput).text.toString())
        click(home, R.id.addMemberButton)
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
        click(home, R.id.leaveText)
        confirm(home)
        home.waitForScreen<NewRewardsFragment>()
        assertEquals(null, squadOf(token))
    }

    private fun shown(home: HomeActivity, text: String) =
        Launcher.find(home.window.decorView) { it is TextView && it.text.toString() == text } != null

    /** A member who takes no app messages is asked to turn them on before creating; nothing is created. */
    @Test
    fun introAsksForAppMessagesBeforeCreating() {
        val token = member("ada@example.com", channelApp = 0)
        val home = intro("ada@example.com")
        click(home, R.id.createButton)
        waitFor { home.dialogShower.dialog?.isShowing == true }
        assertTrue(screen(home) is SquadIntroFragment)
        assertEquals(null, squadOf(token))
    }

    /** A code no squad has is refused by the server: its message shows and the member stays out. */
    @Test
    fun unknownCodeIsRefused() {
        val token = member("ada@example.com")
        val home = joined("ada@example.com", "ZZZZZ9")
        waitFor { shown(home, "That squad code is not valid.") }
        assertTrue(screen(home) is JoinFragment)
        assertEquals(null, squadOf(token))
    }

    /** A new name shorter than three characters is not sent; the squad's name comes back. */
    @Test
    fun squadHomeKeepsItsNameWhenTheNewOneIsTooShort() {
        val code = othersSquad()
        val token = member("ada@example.com")
        call("POST", "/tx-sub/members/squad-group", """{"groupUrn":"$code"}""", token)
        val home = squadTile("ada@example.com")
        val model = home.waitForScreen<SubSquad8Fragment>().getViewModel() as com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8ViewModel
        waitFor { home.findViewById<TextView>(R.id.squadNameInput).text.toString() == "Lunch club" }
        click(home, R.id.editNameButton)
        waitFor { model.getIsEditingName().value == true }
        home.findViewById<EditText>(R.id.squadNameInput).setText("AB")
        click(home, R.id.editNameButton)
        waitFor { home.findViewById<TextView>(R.id.squadNameInput).text.toString() == "Lunch club" }
        assertEquals("Lunch club", squadOf(token))
    }
}
