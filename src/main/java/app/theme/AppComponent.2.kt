// The rest of class AppComponent (AppComponent.kt): the bindings made through the SwitchingProvider ids of
// ProviderSwitch and the injectors of the receivers and loggers. It joins AppComponent.kt when the classes it names
// are in the build (the whole graph of ProviderSwitch; the receivers; the media3 player). Ids 77, 78, 18, 26, 27, 29,
// 32, 70, 72, 75 and 76 are the assisted factories of the eleven workers, in the order HiltApplicationBase registers them.
package app.theme

import app.channel.sync.Connection
import app.data.LoggingSettings
import app.di.AppModule
import app.di.LoggedInComponentManager
import app.media2.LoopsLogTree
import app.media4.OkHttpLogger
import app.media4.RealmLogger
import app.provider.ProviderFactory
import metrics.MetricsProvider
import ws.loops.app.receivers.DirectReplyReceiver
import ws.loops.app.receivers.MarkAsReadReceiver

// Each provider is resolved through a SwitchingProvider id; the number in a field name is that id.
class AppComponent(
    @JvmField val applicationContextModule: k.a_2,
    @JvmField val appModule: AppModule,
) : AppComponentBase() {

    /**
     * Exposes the component itself as a field, so code holding an AppComponent can pass
     * `appComponent` where the component is wanted.
     */
    @JvmField val appComponent: AppComponent = this

    /**
     * Fields are set top to bottom, and `this` is handed to each provider before construction
     * ends. No provider's get() may run until the constructor returns, because fields declared
     * later are still null until then.
     */
    @JvmField val provider0: Bd.a_2<*> = ProviderFactory.create(this, 0)
    @JvmField val provider3: Bd.a_2<*> = ProviderFactory.create(this, 3)
    @JvmField val provider1: Bd.a_2<*> = ProviderFactory.create(this, 1)
    @JvmField val provider8: Bd.a_2<*> = ProviderFactory.create(this, 8)
    @JvmField val provider7: Bd.a_2<*> = ProviderFactory.create(this, 7)
    /**
     * The name carries no id. This is id 6, cast to MetricsProvider in both receiver inject methods.
     */
    @JvmField val analyticsProvider: Bd.a_2<*> = ProviderFactory.create(this, 6)
    @JvmField val provider12: Bd.a_2<*> = ProviderFactory.create(this, 12)
    @JvmField val provider14: Bd.a_2<*> = ProviderFactory.create(this, 14)
    @JvmField val provider13: Bd.a_2<*> = ProviderFactory.create(this, 13)
    @JvmField val provider11: Bd.a_2<*> = ProviderFactory.create(this, 11)
    @JvmField val provider15: Bd.a_2<*> = ProviderFactory.create(this, 15)
    @JvmField val provider16: Bd.a_2<*> = ProviderFactory.create(this, 16)
    @JvmField val provider10: Bd.a_2<*> = ProviderFactory.create(this, 10)
    @JvmField val provider9: Bd.a_2<*> = ProviderFactory.create(this, 9)
    @JvmField val provider5: Bd.a_2<*> = ProviderFactory.create(this, 5)
    @JvmField val provider17: Bd.a_2<*> = ProviderFactory.create(this, 17)
    @JvmField val provider4: Bd.a_2<*> = ProviderFactory.create(this, 4)
    @JvmField val provider22: Bd.a_2<*> = ProviderFactory.create(this, 22)
    @JvmField val provider21: Bd.a_2<*> = ProviderFactory.create(this, 21)
    @JvmField val provider23: Bd.a_2<*> = ProviderFactory.create(this, 23)
    @JvmField val provider24: Bd.a_2<*> = ProviderFactory.create(this, 24)
    @JvmField val provider20: Bd.a_2<*> = ProviderFactory.create(this, 20)
    @JvmField val provider19: Bd.a_2<*> = ProviderFactory.create(this, 19)
    @JvmField val provider25: Bd.a_2<*> = ProviderFactory.create(this, 25)
    /**
     * Unlike its neighbours, this one is a SwitchingProvider passed through uc.b_2.a rather than
     * ProviderFactory.create. Keep that wrapping if the field is moved or rebuilt, since other
     * providers reach it through this same field.
     */
    @JvmField val provider18: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 18))
    @JvmField val provider26: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 26))
    @JvmField val provider28: Bd.a_2<*> = ProviderFactory.create(this, 28)
    @JvmField val provider27: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 27))
    /**
     * The name carries no id. This is id 30, injected as `localStoreFactory`. It is a
     * different id from `channelRepositoryProvider` (36), though both are cast to
     * Connection.
     */
    @JvmField val secondChannelRepositoryProvider: Bd.a_2<*> = ProviderFactory.create(this, 30)
    @JvmField val provider31: Bd.a_2<*> = ProviderFactory.create(this, 31)
    @JvmField val provider29: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 29))
    @JvmField val provider35: Bd.a_2<*> = ProviderFactory.create(this, 35)
    @JvmField val provider34: Bd.a_2<*> = ProviderFactory.create(this, 34)
    @JvmField val provider37: Bd.a_2<*> = ProviderFactory.create(this, 37)
    @JvmField val provider38: Bd.a_2<*> = ProviderFactory.create(this, 38)
    @JvmField val provider39: Bd.a_2<*> = ProviderFactory.create(this, 39)
    /**
     * The name carries no id. This is id 36, injected as `storeFactory` in both receivers.
     */
    @JvmField val channelRepositoryProvider: Bd.a_2<*> = ProviderFactory.create(this, 36)
    /**
     * This is the only field typed as a bare SwitchingProvider instead of Bd.a_2. getProvider41
     * returns that type too, so changing one means changing the other.
     */
    @JvmField val provider41: SwitchingProvider<Any> = SwitchingProvider(this, 41)
    /**
     * The name carries no id. This is id 40, cast to LoggedInComponentManager in both receiver inject
     * methods.
     */
    @JvmField val notificationHelperProvider: Bd.a_2<*> = ProviderFactory.create(this, 40)
    @JvmField val provider43: Bd.a_2<*> = ProviderFactory.create(this, 43)
    @JvmField val provider47: Bd.a_2<*> = ProviderFactory.create(this, 47)
    @JvmField val provider46: Bd.a_2<*> = ProviderFactory.create(this, 46)
    @JvmField val provider48: Bd.a_2<*> = ProviderFactory.create(this, 48)
    @JvmField val provider45: Bd.a_2<*> = ProviderFactory.create(this, 45)
    @JvmField val provider49: Bd.a_2<*> = ProviderFactory.create(this, 49)
    @JvmField val provider52: Bd.a_2<*> = ProviderFactory.create(this, 52)
    @JvmField val provider51: Bd.a_2<*> = ProviderFactory.create(this, 51)
    @JvmField val provider50: Bd.a_2<*> = ProviderFactory.create(this, 50)
    @JvmField val provider53: Bd.a_2<*> = ProviderFactory.create(this, 53)
    @JvmField val provider54: Bd.a_2<*> = ProviderFactory.create(this, 54)
    @JvmField val provider44: Bd.a_2<*> = ProviderFactory.create(this, 44)
    @JvmField val provider55: Bd.a_2<*> = ProviderFactory.create(this, 55)
    @JvmField val provider42: Bd.a_2<*> = ProviderFactory.create(this, 42)
    @JvmField val provider56: Bd.a_2<*> = ProviderFactory.create(this, 56)
    @JvmField val provider58: Bd.a_2<*> = ProviderFactory.create(this, 58)
    @JvmField val provider57: Bd.a_2<*> = ProviderFactory.create(this, 57)
    @JvmField val provider59: Bd.a_2<*> = ProviderFactory.create(this, 59)
    @JvmField val provider60: Bd.a_2<*> = ProviderFactory.create(this, 60)
    @JvmField val provider61: Bd.a_2<*> = ProviderFactory.create(this, 61)
    @JvmField val provider62: Bd.a_2<*> = ProviderFactory.create(this, 62)
    @JvmField val provider64: Bd.a_2<*> = ProviderFactory.create(this, 64)
    @JvmField val provider63: Bd.a_2<*> = ProviderFactory.create(this, 63)
    @JvmField val provider65: Bd.a_2<*> = ProviderFactory.create(this, 65)
    @JvmField val provider66: Bd.a_2<*> = ProviderFactory.create(this, 66)
    @JvmField val provider68: Bd.a_2<*> = ProviderFactory.create(this, 68)
    @JvmField val provider67: Bd.a_2<*> = ProviderFactory.create(this, 67)
    @JvmField val provider69: Bd.a_2<*> = ProviderFactory.create(this, 69)
    /**
     * The name carries no id. This is id 33, cast to AuthManager in both receivers. provider32, on
     * the next line, is wrapped separately.
     */
    @JvmField val authManagerProvider: Bd.a_2<*> = ProviderFactory.create(this, 33)
    @JvmField val provider32: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 32))
    @JvmField val provider71: Bd.a_2<*> = ProviderFactory.create(this, 71)
    @JvmField val provider70: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 70))
    @JvmField val provider74: Bd.a_2<*> = ProviderFactory.create(this, 74)
    @JvmField val provider73: Bd.a_2<*> = ProviderFactory.create(this, 73)
    @JvmField val provider72: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 72))
    @JvmField val provider75: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 75))
    @JvmField val provider76: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 76))
    @JvmField val provider77: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 77))
    @JvmField val provider80: Bd.a_2<*> = ProviderFactory.create(this, 80)
    @JvmField val provider79: Bd.a_2<*> = ProviderFactory.create(this, 79)
    @JvmField val provider78: Bd.a_2<*> = uc.b_2.a(SwitchingProvider<Any>(this, 78))
    @JvmField val provider82: Bd.a_2<*> = ProviderFactory.create(this, 82)
    @JvmField val provider81: Bd.a_2<*> = ProviderFactory.create(this, 81)
    @JvmField val provider83: Bd.a_2<*> = ProviderFactory.create(this, 83)
    @JvmField val provider84: Bd.a_2<*> = ProviderFactory.create(this, 84)
    @JvmField val provider86: Bd.a_2<*> = ProviderFactory.create(this, 86)
    @JvmField val provider85: Bd.a_2<*> = ProviderFactory.create(this, 85)
    @JvmField val provider87: Bd.a_2<*> = ProviderFactory.create(this, 87)
    @JvmField val provider88: Bd.a_2<*> = ProviderFactory.create(this, 88)
    @JvmField val provider89: Bd.a_2<*> = ProviderFactory.create(this, 89)
    @JvmField val provider90: Bd.a_2<*> = ProviderFactory.create(this, 90)
    @JvmField val provider92: Bd.a_2<*> = ProviderFactory.create(this, 92)
    @JvmField val provider91: Bd.a_2<*> = ProviderFactory.create(this, 91)
    @JvmField val provider94: Bd.a_2<*> = ProviderFactory.create(this, 94)
    @JvmField val provider93: Bd.a_2<*> = ProviderFactory.create(this, 93)
    @JvmField val provider95: Bd.a_2<*> = ProviderFactory.create(this, 95)
    @JvmField val provider96: Bd.a_2<*> = ProviderFactory.create(this, 96)
    @JvmField val provider97: Bd.a_2<*> = ProviderFactory.create(this, 97)
    @JvmField val provider98: Bd.a_2<*> = ProviderFactory.create(this, 98)
    @JvmField val provider99: Bd.a_2<*> = ProviderFactory.create(this, 99)
    /**
     * Ids 100 to 108 go through uc.a_2.b, not the uc.b_2.a used above. The two wrappers are not
     * interchangeable when adding a provider in this range.
     */
    @JvmField val provider100: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 100))
    @JvmField val provider101: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 101))
    @JvmField val provider102: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 102))
    @JvmField val provider104: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 104))
    @JvmField val provider103: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 103))
    @JvmField val provider106: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 106))
    @JvmField val provider105: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 105))
    @JvmField val provider107: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 107))
    @JvmField val provider108: Bd.a_2<*> = uc.a_2.b(SwitchingProvider<Any>(this, 108))

    companion object {
        @JvmStatic
        fun getProvider43(component: AppComponent): Bd.a_2<*> = component.provider43

        @JvmStatic
        fun getProvider7(component: AppComponent): Bd.a_2<*> = component.provider7

        @JvmStatic
        fun getProvider35(component: AppComponent): Bd.a_2<*> = component.provider35

        @JvmStatic
        fun getProvider83(component: AppComponent): Bd.a_2<*> = component.provider83

        @JvmStatic
        fun getProvider0(component: AppComponent): Bd.a_2<*> = component.provider0

        @JvmStatic
        fun getProvider44(component: AppComponent): Bd.a_2<*> = component.provider44

        @JvmStatic
        fun getProvider19(component: AppComponent): Bd.a_2<*> = component.provider19

        @JvmStatic
        fun getProvider3(component: AppComponent): Bd.a_2<*> = component.provider3

        @JvmStatic
        fun getProvider22(component: AppComponent): Bd.a_2<*> = component.provider22

        @JvmStatic
        fun getProvider20(component: AppComponent): Bd.a_2<*> = component.provider20

        @JvmStatic
        fun getProvider65(component: AppComponent): Bd.a_2<*> = component.provider65

        @JvmStatic
        fun getProvider13(component: AppComponent): Bd.a_2<*> = component.provider13

        @JvmStatic
        fun getProvider100(component: AppComponent): Bd.a_2<*> = component.provider100

        @JvmStatic
        fun getProvider99(component: AppComponent): Bd.a_2<*> = component.provider99

        @JvmStatic
        fun getProvider102(component: AppComponent): Bd.a_2<*> = component.provider102

        @JvmStatic
        fun getAnalyticsProvider(component: AppComponent): Bd.a_2<*> = component.analyticsProvider

        @JvmStatic
        fun getChannelRepositoryProvider(component: AppComponent): Bd.a_2<*> = component.channelRepositoryProvider

        @JvmStatic
        fun getProvider4(component: AppComponent): Bd.a_2<*> = component.provider4

        @JvmStatic
        fun getProvider37(component: AppComponent): Bd.a_2<*> = component.provider37

        @JvmStatic
        fun getProvider66(component: AppComponent): Bd.a_2<*> = component.provider66

        @JvmStatic
        fun getProvider97(component: AppComponent): Bd.a_2<*> = component.provider97

        @JvmStatic
        fun getProvider87(component: AppComponent): Bd.a_2<*> = component.provider87

        @JvmStatic
        fun getProvider56(component: AppComponent): Bd.a_2<*> = component.provider56

        @JvmStatic
        fun injectOkHttpLogger(component: AppComponent, okHttpLogger: OkHttpLogger) {
            // Each logger calls get() on its own. The loggers share one LoggingSettings only if
            // provider 2 hands back the same instance each time.
            okHttpLogger.loggingSettings = component.loggingSettingsProvider.get() as LoggingSettings
        }

        @JvmStatic
        fun injectRealmLogger(component: AppComponent, realmLogger: RealmLogger) {
            realmLogger.loggingSettings = component.loggingSettingsProvider.get() as LoggingSettings
        }

        @JvmStatic
        fun getProvider62(component: AppComponent): Bd.a_2<*> = component.provider62

        // Builds a fresh c3.r_2 from the application context on every call and calls W(1) on the
        // result before returning it. Nothing here caches the object.
        @JvmStatic
        fun createNotificationBuilder(component: AppComponent): c3.F_2 {
            val context = component.applicationContextModule.a
            // This runs with the same context before c3.r_2 is built, and its return value is
            // ignored.
            Ua.g_2.x(context)
            val player: c3.F_2 = c3.r_2(context).a()
            player.W(1)
            return player
        }

        @JvmStatic
        fun getProvider60(component: AppComponent): Bd.a_2<*> = component.provider60

        @JvmStatic
        fun getProvider5(component: AppComponent): Bd.a_2<*> = component.provider5

        @JvmStatic
        fun getProvider107(component: AppComponent): Bd.a_2<*> = component.provider107

        @JvmStatic
        fun getProvider98(component: AppComponent): Bd.a_2<*> = component.provider98

        @JvmStatic
        fun getProvider96(component: AppComponent): Bd.a_2<*> = component.provider96

        @JvmStatic
        fun getProvider34(component: AppComponent): Bd.a_2<*> = component.provider34

        @JvmStatic
        fun getProvider89(component: AppComponent): Bd.a_2<*> = component.provider89

        @JvmStatic
        fun getProvider51(component: AppComponent): Bd.a_2<*> = component.provider51

        @JvmStatic
        fun getProvider17(component: AppComponent): Bd.a_2<*> = component.provider17

        @JvmStatic
        fun getProvider38(component: AppComponent): Bd.a_2<*> = component.provider38

        @JvmStatic
        fun getAuthManagerProvider(component: AppComponent): Bd.a_2<*> = component.authManagerProvider

        @JvmStatic
        fun getProvider63(component: AppComponent): Bd.a_2<*> = component.provider63

        @JvmStatic
        fun getProvider85(component: AppComponent): Bd.a_2<*> = component.provider85

        @JvmStatic
        fun getProvider105(component: AppComponent): Bd.a_2<*> = component.provider105

        @JvmStatic
        fun getProvider103(component: AppComponent): Bd.a_2<*> = component.provider103

        @JvmStatic
        fun getProvider41(component: AppComponent): SwitchingProvider<Any> = component.provider41

        @JvmStatic
        fun getNotificationHelperProvider(component: AppComponent): Bd.a_2<*> = component.notificationHelperProvider

        @JvmStatic
        fun getProvider90(component: AppComponent): Bd.a_2<*> = component.provider90

        @JvmStatic
        fun getProvider14(component: AppComponent): Bd.a_2<*> = component.provider14

        @JvmStatic
        fun getProvider9(component: AppComponent): Bd.a_2<*> = component.provider9

        @JvmStatic
        fun getProvider91(component: AppComponent): Bd.a_2<*> = component.provider91

        @JvmStatic
        fun getProvider55(component: AppComponent): Bd.a_2<*> = component.provider55

        @JvmStatic
        fun getProvider61(component: AppComponent): Bd.a_2<*> = component.provider61
    }

    /**
     * Each field is filled from its own provider through an unchecked cast. A provider id that
     * yields the wrong type fails here with ClassCastException, not at the point of use.
     */
    fun injectDirectReplyReceiver(directReplyReceiver: DirectReplyReceiver) {
        directReplyReceiver.loggedInComponentManager = notificationHelperProvider.get() as LoggedInComponentManager
        directReplyReceiver.metricsProvider = analyticsProvider.get() as MetricsProvider
        directReplyReceiver.storeFactory = channelRepositoryProvider.get() as Connection
        directReplyReceiver.identity = authManagerProvider.get() as AuthManager
        // Comes from id 30, not id 36 like `storeFactory` above. Swapping the two providers
        // would still compile because both are cast to Connection.
        directReplyReceiver.localStoreFactory = secondChannelRepositoryProvider.get() as Connection
    }

    /**
     * Fills the same five fields from the same five providers as injectDirectReplyReceiver. Change
     * both together.
     */
    fun injectMarkAsReadReceiver(markAsReadReceiver: MarkAsReadReceiver) {
        markAsReadReceiver.loggedInComponentManager = notificationHelperProvider.get() as LoggedInComponentManager
        markAsReadReceiver.metricsProvider = analyticsProvider.get() as MetricsProvider
        markAsReadReceiver.storeFactory = channelRepositoryProvider.get() as Connection
        markAsReadReceiver.identity = authManagerProvider.get() as AuthManager
        markAsReadReceiver.localStoreFactory = secondChannelRepositoryProvider.get() as Connection
    }
}
