package ws.loops.common.network

import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each endpoint group that the app's jobs use, through the app's endpoint classes, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndpointsTest {
    @get:Rule val backend = Backend()

    @Test fun invitedContactSignsInByPhoneAndValidatesTheOrganization() = runBlocking {
        val admin = backend.state.addProfile("Ann", "ann@acme.example")
        val acme = backend.state.addOrganization("Acme", admin)
        val invite = InviteEndpoint(backend.server(admin)).inviteContact("Bob", "", "+15550100", isInternal = true).getOrThrow()
        assertEquals(setOf(admin.id, invite.invitedProfileUserId), backend.state.channels.getValue(invite.channelId).members)

        HealthEndpoint(backend.server()).checkHealth().getOrThrow()
        val phone = PhoneEndpoint(backend.server())
        // With an empty third argument the request is refused. The same call with the code from
        // the application config succeeds, so that code is needed.
        assertTrue(phone.sendPhoneNumber("recaptcha", "app-check", "", "+15550100", false, "1.0.245").isFailure)
        val config = ApplicationEndpoint(backend.server()).getApplicationConfig().getOrThrow()
        phone.sendPhoneNumber("recaptcha", "app-check", config.code, "+15550100", false, "1.0.245").getOrThrow()
        val code = backend.state.sentCodes.getValue("+15550100")
        // Adding an "x" in front gives a wrong code, and the verification fails.
        assertTrue(phone.verifyPhoneNumber("app-check", "+15550100", "x$code").isFailure)
        val token = phone.verifyPhoneNumber("app-check", "+15550100", code).getOrThrow().token!!

        // The phone token is enough to find the organization that invited the number and the
        // inviter's name.
        val body = OrganizationEndpoint(backend.server(), Gson()).validate(token).getOrThrow()
        assertTrue(body.valid)
        assertEquals(acme.id, body.organizationId)
        assertEquals("Ann", body.inviterName)
        // isInternal is sent negated as isExternalToInviter.
        assertFalse(body.externalInvitee)
        assertTrue(OrganizationEndpoint(backend.server(), Gson()).validate("not a token").isFailure)
    }

    @Test fun logoutDropsThePushTokenAndNeedsAValidToken() = runBlocking {
        // The profile starts with one push token.
        val ann = backend.state.addProfile("Ann").apply { pushTokens += "fcm-1" }
        TokenEndpoint(backend.server(ann)).logoutUser("fcm-1").getOrThrow()
        assertTrue(ann.pushTokens.isEmpty())
        // Unsigned, the logout is refused.
        assertTrue(TokenEndpoint(backend.server()).logoutUser("fcm-1").isFailure)
    }

    @Test fun inviteIsCancelledOnce() = runBlocking {
        val admin = backend.state.addProfile("Ann")
        backend.state.addOrganization("Acme", admin)
        val invites = InviteEndpoint(backend.server(admin))
        // This is an external invite by email with no phone.
        invites.inviteContact("Bob", "bob@acme.example", "", isInternal = false).getOrThrow()
        assertTrue(backend.state.invites.single().external)
        invites.cancelInviteContact("bob@acme.example", "").getOrThrow()
        // The first cancel removed the invite, so a second cancel of the same invite is refused.
        assertTrue(invites.cancelInviteContact("bob@acme.example", "").isFailure)
    }

    @Test fun organizationIsCreatedWithItsLogoAndRenamed() = runBlocking {
        val user = backend.state.addProfile("Ann")
        val logo = File.createTempFile("logo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val organizations = OrganizationEndpoint(backend.server(user), Gson())
        val created = organizations.create(logo, "Acme").getOrThrow()
        assertEquals(listOf<Byte>(1, 2, 3), backend.state.files.getValue(created.logoId).bytes.toList())
        // updateName takes only the new name, so the organization renamed is found through the
        // signed-in profile.
        organizations.updateName("Acme Two").getOrThrow()
        assertEquals("Acme Two", backend.state.organizations.getValue(created.organizationId).name)
    }

    @Test fun profileSendsTimeZoneContactsAndColleaguesPhone() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val bob = backend.state.addProfile("Bob")
        // Bob joins Ann's organization, which makes him her colleague for identifyUser.
        backend.state.join(backend.state.addOrganization("Acme", ann), bob)
        val profiles = ProfileEndpoint(backend.server(ann))
        profiles.updateTimeZoneId("Europe/Berlin").getOrThrow()
        profiles.updateContacts(ann.id, mapOf("+15550100" to "Cy"), listOf(ProfileEndpoint.RawContact("Cy", listOf("+15550100")))).getOrThrow()
        profiles.identifyUser(bob.id, "+15550199").getOrThrow()
        assertEquals("Europe/Berlin", ann.timeZoneId)
        assertEquals("Cy", ann.contacts!!.asJsonArray[0].asJsonObject["name"].asString)
        assertEquals("+15550199", bob.phone)
        // Giving identifyUser an unknown profile id makes it fail.
        assertTrue(profiles.identifyUser("nobody", "+15550198").isFailure)
    }

    @Test fun messageIsMarkedDeliveredAndDeletedByItsSender() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val bob = backend.state.addProfile("Bob")
        val message = backend.state.addMessage(backend.state.addChannel(ann, bob), ann, "hi")
        // The message is Ann's, so Bob marks it delivered and passes Ann's id as the sender.
        MessageEndpoint(backend.server(bob)).markMessageAsDelivered(message.id, ann.id).getOrThrow()
        assertEquals(setOf(bob.id), message.deliveredTo)
        // Bob is not the sender, so his delete is refused. Ann's delete then succeeds.
        assertTrue(MessageEndpoint(backend.server(bob)).deleteMessage(message.id).isFailure)
        MessageEndpoint(backend.server(ann)).deleteMessage(message.id).getOrThrow()
        assertTrue(message.deleted)
    }

    @Test fun fileUploadsReportProgress() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val channel = backend.state.addChannel(ann)
        // The file is 64 KiB, and toByte wraps each index, so the bytes repeat 0 to 255: index 256
        // holds 0 again.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64 * 1024) { it.toByte() }) }
        val callback = Progress()
        // The second server has the upload base URL. Both servers sign as Ann.
        val files = FileEndpoint(backend.server(ann), backend.server(ann, "https://prod-upload.chatapp.example/"), Gson())
        val meta = FileEndpoint.MetaData.FileMetaData("hash", "jpg", file.length(), "photo.jpg", "image/jpeg", channel.id, "message-1", false)
        files.upload("photo.jpg", file, meta, callback).getOrThrow()
        val stored = backend.state.files.values.single()
        assertEquals(file.readBytes().toList(), stored.bytes.toList())
        assertEquals(channel.id, stored.meta!!["channelId"].asString)
        // The last progress reported is 1, which marks the upload as complete.
        assertEquals(1f, callback.reported.last())

        val archive = files.uploadImportedChat(file, callback).getOrThrow()
        assertEquals("chat archive", backend.state.files.getValue(archive.id).kind)
        // Not a member of the channel.
        val outsider = FileEndpoint(backend.server(backend.state.addProfile("Bob")), backend.server(), Gson())
        assertTrue(outsider.upload("photo.jpg", file, meta, callback).isFailure)
    }

    @Test fun formIsLoadedAndItsAnswersSent() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val answer = FormEndpoint.FormAnswer("size-10", "1-10")
        val question = FormEndpoint.FormQuestion("size", "How many?", FormEndpoint.QuestionType.SingleChoice, listOf(answer))
        val form = FormEndpoint.FormData(FormEndpoint.FormType.Onboarding, "form-1", listOf("android"), listOf(FormEndpoint.FormScreen("s1", null, listOf(question))))
        backend.state.forms["Onboarding"] = Gson().toJsonTree(form).asJsonObject
        val forms = FormEndpoint(backend.server(ann))
        assertEquals(form, forms.getForm(FormEndpoint.FormType.Onboarding).getOrThrow())
        forms.sendForm(form.copy(screens = listOf(form.screens[0].copy(questions = listOf(question.copy(answers = listOf(FormEndpoint.FormAnswer("size-10"))))))))
        assertEquals("size=size-10", Gson().fromJson(backend.state.formAnswers.single(), FormEndpoint.FormData::class.java).formFields)
    }

    @Test fun workEmailIsVerifiedByCodeAndReplacesTheOldOne() = runBlocking {
        val ann = backend.state.addProfile("Ann", "ann@gmail.com")
        val onboarding = OnboardingEndpoint(backend.server(ann))
        // The gmail address counts as personal, and with it the profile may not yet proceed.
        assertTrue(onboarding.isPersonalEmail("ann@gmail.com").getOrThrow().isPersonalEmail)
        assertFalse(onboarding.isAllowedToProceed().getOrThrow().isAllowed)

        val emails = EmailEndpoint(backend.server(ann))
        emails.sendEmail("ann@acme.example").getOrThrow()
        val code = backend.state.sentCodes.getValue("ann@acme.example")
        // The wrong code fails, and only the right one replaces the email. After that, the profile
        // may proceed.
        assertTrue(emails.replaceEmail(EmailReplaceType.EmailOTP, "ann@acme.example", otpCode = "x$code").isFailure)
        val replaced = emails.replaceEmail(EmailReplaceType.EmailOTP, "ann@acme.example", otpCode = code).getOrThrow()
        assertEquals(EmailStatusType.Available, replaced.emailStatus)
        assertEquals("ann@acme.example", ann.email)
        assertTrue(onboarding.isAllowedToProceed().getOrThrow().isAllowed)
    }

    @Test fun feedbackAndLogsAreSubmitted() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        LogEndpoint(backend.server(ann)).submitFeedback("It crashed", ann.id, "android", "15", "1.0.245", "Pixel").getOrThrow()
        assertEquals("It crashed", backend.state.feedback.single()["comment"].asString)
        val log = File.createTempFile("loops", ".log").apply { writeText("line") }
        val meta = FileEndpoint.MetaData.LogsMetadata(ann.id, "15", "Pixel", "It crashed", "log", log.length(), log.name, "text/plain")
        FileEndpoint(backend.server(ann), backend.server(ann), Gson()).upload(log.name, log, meta, Progress()).getOrThrow()
        val stored = backend.state.files.values.single()
        assertEquals("line", String(stored.bytes))
        // The stored metadata has os "android" even though none of the LogsMetadata arguments
        // holds it.
        assertEquals("android", stored.meta!!["os"].asString)
    }

    /**
     * Keeps every progress value in the order it was reported. The other callbacks do nothing.
     */
    private class Progress : ProgressCallback {
        val reported = mutableListOf<Float>()
        override fun onProgress(progress: Float, status: String?) { reported += progress }
        override fun onStatus(status: String?) {}
        override fun onComplete(file: File) {}
        override fun onError(error: Throwable?) {}
    }
}
