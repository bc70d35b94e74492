/*
 * Keeps per-user settings in persistent storage: a selected location, the protocol and protocol
 * mode, and two lists of app package names. Every key embeds the current username and is rebuilt
 * on each call, so after a user switch reads and writes go to that user's keys. migrateIfNeed runs
 * two one-time stages in order, each guarded by its own flag. The first copies older global keys
 * into per-user keys; the second converts the stored LocationData into an ExtVirtualLocation. App
 * lists are stored as JSON arrays of objects that each have a package_name field, and both load
 * paths check them against one fixed package list.
 */
package com.privenex.domain.repo

import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.LocationData
import com.privenex.domain.entities.Null
import com.privenex.domain.entities.ProtocolData
import com.privenex.domain.entities.ProtocolModeData

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The class holds no values of its own, only the PreferencesRepository. Everything it reads or
 * writes lives in persistent storage, so state survives a new instance.
 */
@Singleton
class UserPrefRepository @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {

    /**
     * This is a getter, not a stored value, so currentUser() runs again on every access. Each key
     * helper below reads it at the moment it builds its key.
     */
    private val currentUsername get() = preferencesRepository.currentUser()

    // Moves the old global keys to per-user keys, then converts the stored location to ExtVirtualLocation
    fun migrateIfNeed() {
        // Stage one runs only while its flag is false. It reads keys that lack the username
        // segment and copies each one into the matching per-user key.
        if (!preferencesRepository.migrated_to_2_3_2.get()) {
            // These are handles to the old keys; no value is read until get() is called in the
            // copy below.
            val locationPref = preferencesRepository.persistentStorage.objectKey<LocationData>("pref:location")
            val locationsPref = preferencesRepository.persistentStorage.stringKey("pref:locations")
            val lastLocationsPref = preferencesRepository.persistentStorage.longKey("pref:locations:updated:time")
            val protocolPref = preferencesRepository.persistentStorage.objectKey<ProtocolData>("pref:protocol")

            // The location is written to the per-user key directly rather than through a helper.
            // Stage two reads this exact key back, so the two key strings must stay identical.
            preferencesRepository.persistentStorage.objectKey<LocationData>("pref:${currentUsername}:location").set(
                locationPref.get()
            )
            // Each helper builds its key from currentUsername. The copy therefore lands under the same
            // user as the location written just above.
            locations().set(locationsPref.get())
            // This copies the timestamp of the last location list update, a long, into the
            // per-user key.
            lastLocationUpdate().set(lastLocationsPref.get())
            // The protocol is copied last, and after it the old keys are left as they are; nothing
            // here clears them.
            protocol().set(protocolPref.get())
            // The flag is set only after all four copies. If any copy throws, the flag stays false
            // and the whole stage runs again on the next call.
            preferencesRepository.migrated_to_2_3_2.set(true)
        }
        // Stage two runs after stage one in the same call. Data that was just copied under the
        // username is therefore converted at once.
        if (!preferencesRepository.migrated_from_2_3_2_to_2_4_6.get()) {
            // This is the same per-user key that stage one wrote at the top of migrateIfNeed.
            val locationData = preferencesRepository.persistentStorage.objectKey<LocationData>("pref:${currentUsername}:location").get()
            // When no location is stored, data is null and locationExt keeps whatever it already
            // held. Only the id, name and labelId of the nested location carry over into the
            // ExtVirtualLocation.
            locationData.data?.let { locationDataNotNull ->
                locationExt().set(
                    Null(
                        ExtVirtualLocation(
                            locationDataNotNull.location.id,
                            locationDataNotNull.location.name,
                            locationDataNotNull.location.labelId,
                        )
                    )
                )
            }
            // The flag is set whether or not a location existed, so the conversion is never
            // retried, even if a location appears later under the old key.
            preferencesRepository.migrated_from_2_3_2_to_2_4_6.set(true)
        }
    }

    /**
     * The stored object is a Null wrapper whose data may itself be null. setSelectedLocation wraps
     * the value and getSelectedLocation unwraps it, so a null inside means no selection.
     */
    private fun locationExt(): Preference<Null<ExtVirtualLocation?>> =
        preferencesRepository.persistentStorage.objectKey("pref:${currentUsername}:locationExt")
    
    /**
     * preference.get() is called twice, once for the log line and once for the result. Each call
     * reads storage.
     */
    fun getSelectedLocation(): ExtVirtualLocation? {
        return locationExt().let { preference ->
            Timber.tag("location").i("[$this] getSelectedLocation:${preference.get().data}")
            // The result is the unwrapped data and is null when no selection is stored.
            preference.get().data
        }
    }

    /**
     * Passing null stores Null(null); getSelectedLocation then returns null. Any earlier selection
     * for this user is replaced.
     */
    fun setSelectedLocation(locationData: ExtVirtualLocation?) {
        // The Preference handle is built from currentUsername at this moment, so the value lands
        // under the user active during the call.
        locationExt().let {
            Timber.tag("location").i("[$this] setSelectedLocation:$locationData")
            it.set(Null(locationData))
        }
    }

    /**
     * In this class this raw string is only written, during stage one of migrateIfNeed.
     */
    private fun locations() = preferencesRepository.persistentStorage.stringKey("pref:${currentUsername}:locations")
    /**
     * The default "[]" means a user with nothing saved parses as an empty array instead of
     * failing.
     */
    private fun allowedApplicationsStr() = preferencesRepository.persistentStorage.stringKey("pref:${currentUsername}:allowedApplications", "[]")
    /**
     * This uses the same default as the allowed list, so an absent key yields an empty installed
     * list.
     */
    private fun installedApplicationsStr() = preferencesRepository.persistentStorage.stringKey("pref:${currentUsername}:installedApplications", "[]")
    /**
     * Together with locations(), this per-user long is written here only by the migration copy.
     */
    private fun lastLocationUpdate() = preferencesRepository.persistentStorage.longKey("pref:${currentUsername}:locations:updated:time")
    /**
     * The protocol and protocolMode handles are public, so callers get and set these values
     * directly through the returned Preference.
     */
    fun protocol() = preferencesRepository.persistentStorage.objectKey<ProtocolData>("pref:${currentUsername}:protocol")
    fun protocolMode() = preferencesRepository.persistentStorage.objectKey<ProtocolModeData>("pref:${currentUsername}:protocolMode")
    /**
     * Each name becomes a one-field object. For example, ["a","b"] is stored as
     * [{"package_name":"a"},{"package_name":"b"}], and an empty list stores "[]". Duplicates and
     * order are kept as given.
     */
    fun saveAllowedApplications(list: ArrayList<String>) {
        val allowedApplicationsArray = JSONArray()
        if (list.isNotEmpty()) {
            for (allowedApplication in list) {
                val allowedApplicationJSONObject = JSONObject().apply {
                    put("package_name", allowedApplication)
                }
                allowedApplicationsArray.put(allowedApplicationJSONObject)
            }
        }
        // This replaces the whole stored list for the current user; nothing is merged with the
        // previous value.
        allowedApplicationsStr().set(allowedApplicationsArray.toString())
    }

    /**
     * A JSONException escapes when the stored text isn't a JSON array, or when an element isn't an
     * object or lacks package_name.
     */
    @Throws(JSONException::class)
    fun loadInstalledApplications(): ArrayList<String> {
        // org.json rejects an empty string. ifEmpty turns a stored "" into "[]", which the key's
        // default alone doesn't cover when the key exists but is empty.
        val installedApplicationsJSON = JSONArray(installedApplicationsStr().get().ifEmpty { "[]" })
        val installedApplicationsArray = ArrayList<String>()
        // Names come back in stored order, duplicates included, with no filtering. This is the
        // input loadDisallowedApplications checks against the fixed list.
        for (i in 0 until installedApplicationsJSON.length()) {
            val installedApplicationJSON = installedApplicationsJSON.getJSONObject(i)
            val allowedApp = installedApplicationJSON.getString("package_name")
            installedApplicationsArray.add(allowedApp)
        }
        return installedApplicationsArray
    }

    fun loadAllowedApplications(): ArrayList<String> {
        val allowedApplicationsJSON = JSONArray(allowedApplicationsStr().get().ifEmpty { "[]" })
        // The fixed list is rebuilt on every call; nothing is cached between loads.
        val listDisApps = fixedDisallowedApps()
        val allowedApplicationsArray = ArrayList<String>()
        for (i in 0 until allowedApplicationsJSON.length()) {
            val allowedApplicationJSON = allowedApplicationsJSON.getJSONObject(i)
            val allowedApp = allowedApplicationJSON.getString("package_name")
            // A saved name that is on the fixed list is dropped from the result but stays in
            // storage. For example, stored [A, B] with B on the list returns [A], and saving that
            // result later removes B for good.
            if (!listDisApps.contains(allowedApp)) {
                allowedApplicationsArray.add(allowedApp)
            }
        }
        return allowedApplicationsArray
    }

    /**
     * Writes the same package_name object format that loadInstalledApplications parses. An empty
     * list stores "[]".
     */
    fun saveInstalledApps(list: List<String>) {
        val installedApplicationsArray = JSONArray()
        if (list.isNotEmpty()) {
            for (installedApp in list) {
                // The map constructor builds the same single-field object that put() builds in
                // saveAllowedApplications, so both lists share one format.
                val installedApplicationJSONObject = JSONObject(
                    mapOf(
                        "package_name" to installedApp
                    )
                )
                installedApplicationsArray.put(installedApplicationJSONObject)
            }
        }
        // As with the allowed list, this overwrites the previous value for the current user.
        installedApplicationsStr().set(installedApplicationsArray.toString())
    }

    /**
     * The JSONException comes from loadInstalledApplications, which this method calls without
     * catching.
     */
    @Throws(JSONException::class)
    fun loadDisallowedApplications(): ArrayList<String> {
        val disallowedApplicationsArray = ArrayList<String>()
        val listDisApps = fixedDisallowedApps()
        // The logged size counts distinct names, because the set has already merged the repeated
        // entries.
        Timber.tag("remote").d("listDisApps.size = ${listDisApps.size}")

        // Only saved installed apps are checked. A fixed-list app that was never passed to
        // saveInstalledApps isn't returned.
        val installedApplications = loadInstalledApplications()
        for (installedApplication in installedApplications) {
            // contains on an ArrayList is a linear scan, so the cost grows with installed count
            // times fixed-list size.
            if (listDisApps.contains(installedApplication)) {
                disallowedApplicationsArray.add(installedApplication)
            }
        }
        return disallowedApplicationsArray
    }

    // Package names that are never treated as allowed applications
    private fun fixedDisallowedApps(): ArrayList<String> {
        // hashSetOf merges the many entries that appear more than once, so each package name
        // counts once. The set is rebuilt on every call to this method.
        val arr = hashSetOf(
            "ru.vk.store", "ru.oneme.app", "ru.tinkoff.android", "ru.tinkoff.investing",
            "ru.tinkoff.sme", "com.idamob.tinkoff.android", "ru.sberbankmobile", "ru.sberbank.sberkids",
            "ru.sberbank_sbbol", "ru.sberbank.onlineencashment", "ru.sber.csradar", "com.sdkit.search.app",
            "ru.sberbank.investor", "com.sberbank.sberpravo", "ru.sberbank.sbersign", "com.navplatform.navigator.public",
            "ru.alfabank.mobile.android", "ru.alfadirect.app", "ru.lifepay.pos.alfapos", "ru.alfabank.oavdo.amc",
            "ru.m4bank.softpos.alfaru", "ru.nspk.mirpay", "ru.nspk.mir.loyalty", "ru.nspk.sbpay",
            "ru.ozon.app.android", "ru.ozon.chatzone", "ru.ozon.fintech.apvz", "ru.ozon.fintech.finance",
            "ru.ozon.fintech.sme", "ru.ozon.flex", "ru.ozon.fresh", "ru.ozon.hire",
            "ru.ozon.magistral", "ru.ozon.maple_app", "ru.ozon.ozon_pvz", "ru.ozon.profit",
            "ru.ozon.select", "ru.ozon.seller_app", "ru.ozon.travel.extranet", "ru.ozon.tv",
            "travel.ozon.mobile", "com.sovcombank.mpp", "ru.diftechsvc", "ru.drclinics.app.sovcom",
            "ru.sovcombank.dms", "ru.sovcombank.investor", "ru.sovcomcard.halva.v1", "logo.com.mbanking",
            "ru.psbank.invest", "ru.psbank.msb.dev.psb_appstore", "sodruzhestvo.android.app", "ru.gazprombank.android.mobilebank.app",
            "ru.gazprombank.broker", "ru.gazprombank.mobile.gpbbusiness", "com.bastion", "com.electro_tickets.app",
            "com.gnivts.ausn", "com.gnivts.selfemployed", "es.hol.ing.zagsr", "ru.fns.billchecker.mobile.android",
            "ru.fns.lkfl", "ru.fns.mysign", "ru.gnivc.lkip", "ru.nalog.rmr.client", "ru.lewis.dbo",
            "com.edadeal.android", "com.yandex.aliceapp", "com.yandex.bank", "com.yandex.browser",
            "com.yandex.browser.lite", "com.yandex.iot", "com.yandex.lavka", "com.yandex.mobile.drive",
            "com.yandex.searchapp", "com.yandex.shedevrus", "com.yandex.yamb", "ru.beru.android",
            "ru.foodfox.client", "ru.kinopoisk", "ru.plus.bookmate", "ru.yandex.androidkeyboard", "ru.yandex.direct",
            "ru.yandex.disk", "ru.yandex.games", "ru.yandex.key", "ru.yandex.mail", "ru.yandex.metro",
            "ru.yandex.mobile.fmradio", "ru.yandex.mobile.gasstations", "ru.yandex.music", "ru.yandex.rasp",
            "ru.yandex.searchplugin", "ru.yandex.taxi", "ru.yandex.taximeter", "ru.yandex.telemost",
            "ru.yandex.translate", "ru.yandex.travel", "ru.yandex.uber", "ru.yandex.weatherplugin",
            "ru.yandex.yandexmaps", "ru.yandex.yandexnavi", "com.chaevieprosto.app", "com.deliveryclub",
            "com.routeq.app", "com.yandex.bluecollars", "com.yandex.browser.corp", "com.yandex.calendar.app",
            "com.yandex.corp.tracking.app", "com.yandex.internetometer", "com.yandex.mobile.realty",
            "com.yandex.tasks.androidapp", "com.zebrainy.skazbuka", "home.tuvio.com", "jamhome.ru.lktsj",
            "ru.dikidi", "ru.dikidi.beauty.business", "ru.domyland.worker", "ru.foodfox.vendor", "ru.yandex.cloud",
            "ru.yandex.cloud.tracker", "ru.yandex.drawie", "ru.yandex.flowers", "ru.yandex.market.partner",
            "ru.yandex.market.pickuppointpro", "ru.yandex.market.tpl.courierpro2", "ru.yandex.medtech",
            "ru.yandex.mobile.afisha", "ru.yandex.mobile.arenda", "ru.yandex.mobile.avia",
            "ru.yandex.practicum.flutter_practicum", "ru.yandex.readie", "ru.yandex.rovertoy.app",
            "ru.yandex.smartreserve", "ru.yandex.subtitles", "ru.yandex.transport.city", "ru.yandex.travel.extranet",
            "ru.yandex_team.calendar_app", "com.yandex.browser.tv", "ru.kinopoisk.tv", "ru.mercaux.app",
            "ru.yandex.games.tv", "ru.yandex.smartreserve.aon", "otello.dgis.ru", "ru.dublgis.delo",
            "ru.dublgis.dgismobile", "ru.dublgis.dgismobile4preview", "com.rzd.eventsrzd", "ru.rzd.cargolk",
            "ru.rzd.newsdo.skills", "ru.rzd.pass", "com.maxim.internal", "com.taxsee.driver",
            "com.taxsee.taxsee", "ru.gismeteo.gismeteo", "ru.fms.app", "youdrive.today",
            "ru.dellin.b2c", "ru.dellin.cabinet", "ru.dellin.delivery", "com.ticket_train",
            "com.carshering", "ru.belkacar.belkacar", "com.wbextdelivery", "com.wbpoint.android.prod.release",
            "com.wbstream_app", "com.wildberries.consultations", "com.wildberries.ru", "com.wildberries.wbkey",
            "ru.wb.courier", "ru.wb.externaldriver", "ru.wb.go", "ru.wb.guru", "ru.wb.wband",
            "ru.wb.workspace", "ru.wildberries.books", "ru.wildberries.team", "ru.wildberries.team2",
            "wb.partners", "wildberries.business", "ru.wildberries.bank", "com.avito.android",
            "com.avito.avitoapphthwe28", "com.sara.avitoapp3", "com.avito.avitoapphthwe21", "ru.ivi.client",
            "znanie.akademiya", "com.rozteam.nrozapp", "ru.rutube.RutubeKids", "ru.rutube.app",
            "ru.rutube.app.tv", "ru.rutube.studio", "com.goodok.mts", "com.mts.who_calls",
            "ru.mts.books.droid", "ru.mts.live.app", "ru.mts.mtscode", "ru.mts.mtstv", "ru.mts.music.android",
            "ru.mts.mymts", "ru.mts.pay", "ru.mts.twomem", "ru.mts.vdome.resident", "com.spbtv.rosing",
            "com.spbtv.rosing.atv", "intech.global.com.beeline", "ru.beeline.beebookreader", "ru.beeline.beetrack",
            "ru.beeline.beetrack.tracker", "ru.beeline.cloud", "ru.beeline.dol", "ru.beeline.messengerx",
            "ru.beeline.mwpsapp", "ru.beeline.pro", "ru.beeline.services", "ru.beeline.tracker.monitoring",
            "ru.beeline.tracker.transport", "com.equeo.megafondraiv", "com.mcptt", "com.megafon.kk", "com.megafon.maps",
            "com.megafon.mcca.android.store", "com.megafon.rk", "megafon.transport.mobile", "ru.megafon.mlk",
            "ru.megafon.vn.client", "ru.megalabs.multifon", "ru.netbynet.app.personal_cabinet", "ru.systtech.megafon.mobile",
            "ru.t2.umnico", "ru.t2.wfmapp.prod", "ru.tele2.app.wtt", "ru.tele2.appseller", "ru.tele2.cyberhero.pro",
            "ru.tele2.mytele2", "ru.tele2.nasvyzi", "ru.tele2.sms.blocker", "tele2.vats", "com.birzha_rt",
            "com.dartit.RTcabinet", "com.dartit.mobileagent", "com.example.qms", "com.rostelecom.printservice",
            "org.rtk.cleaning", "ru.onlime.my.app", "ru.rostelecom.ideas", "ru.rostelecom.vatsmobilelk",
            "ru.rt.key", "ru.rt.life", "ru.rt.masterkey", "ru.rt.mobileoffice", "ru.rt.ritm", "ru.rt.smarthome",
            "ru.rt.video.app.mobile.b2b", "ru.rt.videocomfort", "ru.rt.wfm", "ru.rtdc.kakdela",
            "com.web.svyaz", "ru.filit.motiv.app", "sim.service.activation", "ru.vtbmobile.app",
            "ru.simtelecom.next.client.android", "app.medsi.patient", "ru.dmo.motherandchild","ru.mts.smartmed","ru.smartmed.doctor",
            "ru.megamarket.marketplace","com.logistic.sdek",
            "ru.cdek.ek5","ru.cdek.courier",
            "ru.instamart",
            "ru.sbmt.rte",
            "ru.sbmt.shopper",
            "ru.sbcs.store",
            "chat.strelka",
            "ru.hh.android",
            "ru.hh.employer.android",
            "ru.setka",
            "com.BOGG.ART.VKT",
            "com.allgoritm.youla",
            "com.my.mygamesapp",
            "com.uma.musicvk",
            "com.vk.calls",
            "com.vk.clips",
            "com.vk.im",
            "com.vk.love",
            "com.vk.mail",
            "com.vk.tv",
            "com.vk.vkvideo",
            "com.vkontakte.android",
            "games.my.cloud",
            "games.my.cloud.tv",
            "live.vkplay.app",
            "ru.mail.biz.avocado",
            "ru.mail.cloud",
            "ru.mail.horo.android",
            "ru.mail.intranet",
            "ru.mail.mailapp",
            "ru.mail.my",
            "ru.mail.search.electroscope",
            "ru.ok.android",
            "ru.vk.hrtek",
            "ru.zen.android",
            "com.pobeda.anniversary",
            "ru.fanid",
            "ru.gosuslugi.auto",
            "ru.gosuslugi.culture",
            "ru.gosuslugi.goscan",
            "ru.gosuslugi.goskey",
            "ru.gosuslugi.migrant",
            "ru.gosuslugi.pos",
            "ru.gosuslugi.pos.executor",
            "ru.gosuslugi.school",
            "ru.gosuslugi.volunteer",
            "ru.imteleport.plp2",
            "ru.okbmei.gosservice",
            "ru.rostel",
            "team.rtds.checkcontrol",
            "ru.aeroflot",
            "aero.pobeda.twa",
            "ru.simtelecom.next.client.android",
            "kassa.payments.sdk.demo.release",
            "ru.yoo.kassa",
            "ru.yoo.money",
            "ru.yoo.sdk.kassa.payments.example.release",
            "ru.bankuralsib.mb.android",
            "ru.uralsib.business",
            "ru.gibdd_pay.app",
            "ru.gibdd_pay.gibdd",
            "ru.pay_s.osago",
            "ru.intech.lki",
            "ru.m4bank.softpos.rshb",
            "ru.rshb.dbo",
            "ru.rshb.dboul",
            "ru.rshb.digitalCoworkerOffice",
            "ru.rshb.ips_qr",
            "ru.rshb.ownfinance",
            "ru.rshb.privatebusiness",
            "ru.rshb.svoe_rodnoe",
            "ru.rshb.svoedom_android",
            "ru.rshb.svojfermer",
            "ruagro.start.tech",
            "ru.nspk.mir.loyalty",
            "ru.nspk.mirpay",
            "ru.nspk.sbpay",
            "az.vtb.android",
            "com.horosho.tips",
            "ru.lifepay.pos.vtb",
            "ru.m4bank.softpos.vtbpos",
            "ru.vtb.corporate.android.main_application",
            "ru.vtb.invest",
            "ru.vtb.smb",
            "ru.vtb24.mobilebanking.android",
            "ru.mir.pay",
            "ru.vtb.mobile",
            "ru.psb.psbonline",
            "com.vkontakte.android",
            "ru.ok.android",
            "ru.mail.mailapp",
            "ru.gosuslugi",
            "ru.rzd.android",
            "ru.yandex.taxi",
            "ru.yandex.maps",
            "ru.dublgis.dgismobile",
            "ru.maxim.taxi",
            "com.gismeteo",
            "ru.sitidrive",
            "ru.dellin",
            "ru.grandservice",
            "ru.delimobil",
            "ru.belkacar",
            "com.wildberries.ru",
            "ru.ozon.app.android",
            "ru.avito.android",
            "ru.yandex.market",
            "ru.yandex.eda",
            "ru.yandex.music",
            "ru.yandex.kinopoisk",
            "ru.yandex.zen",
            "ivi.ru",
            "ru.rutube.app",
            "ru.mts.mymts",
            "ru.beeline",
            "ru.megafon",
            "ru.t2",
            "ru.rt.ru",
            "ru.motiv",
            "ru.vtb.mobile",
            "ru.nextmobile",
            "ru.medsi",
            "ru.megamarket",
            "ru.cdek",
            "ru.samokat",
            "ru.kuper",
            "ru.hh",
            "ru.sigma.gisgkh",
            "ru.fns.lkfl",
            "com.gnivts.selfemployed",
            "com.gnivts.ausn",
            "ru.fns.billchecker",
            "ru.gnivc.lkip",
            "ru.rbc.news.starter",
            "ru.rbc.invest",
            "com.kp",
            "ru.mobifactor.aifnews",
            "com.rg.android.newspaper.main",
            "ru.vedomosti.android",
            "ru.rzd.pass",
            "ru.gismeteo.gismeteo",
            "ru.dellin.cabinet",
            "ru.dellin.b2c",
            "com.ticket_train",
            "ru.crptech.mark",
            "ru.crptech.b2bmark",
            "ru.crptech.foiv",
            "io.citizens.security",
            "ru.hh.android",
            "ru.hh.employer.android",
            "com.apegroup.mcdonaldsrussia",
            "atom.energo",
            "ru.rncard.virtualcard",
            "com.ru.rn_card.lkbusiness",
            "com.e1c.mobile.ess",
            "com.e1c.MobileAccounting",
            "com.e1c.ETD",
            "com.trueconf.videochat",
            "com.hrlink.app",
            "com.logistic.sdek",
            "ru.cdek.courier",
            "ru.sbcs.store",
            "ru.samokat.store",
            "ru.tensor.sbis.droid.saby",
            "ru.tensor.saby.docs",
            "ru.tensor.saby.my",
            "ru.tensor.saby.sign",
            "com.kontur.diadoc2",
            "ru.kontur.extern",
            "ru.kontur.signature",
            "ru.kontur.talk",
            "ru.burgerking",
            "ru.burgerking.courierapp",
            "ru.zennex.khl",
            "ru.mts.smartmed",
            "ru.dmo.motherandchild",
            "ru.dmo.motherandchild.doctor",
            "ru.dobro",
            "com.garpix.gen_procuratura",
            "ru.imteleport.plp2",
            "ru.sigma.gisgkh",
            "ru.fns.lkfl",
            "com.gnivts.selfemployed",
            "com.gnivts.ausn",
            "ru.fns.billchecker.mobile.android",
            "ru.gnivc.lkip",
            "com.electro_tickets.app",
            "ru.roskazna.sbpapp",
            "theappshop.roskachestvo",
            "ru.onf.rdr",
            "ru.onf.dobro",
            "ru.rbc.news.starter",
            "ru.ria.ria",
            "ru.rambler.mail",
            "ru.rambler.horoscopes.twa",
            "com.kp",
            "ru.eastbanctech.kptv",
            "ru.mobifactor.aifnews",
            "com.rg.android.newspaper.main",
            "ru.vedomosti.android",
            "com.ipspirates.ort",
            "ru.tv1.kino",
            "ru.rzd.pass",
            "ru.aeroflot",
            "aero.pobeda.twa",
            "ru.dellin.cabinet",
            "ru.dellin.b2c",
            "ru.dellin.delivery",
            "com.ticket_train",
            "ru.crptech.mark",
            "ru.crptech.b2bmark",
            "ru.crptech.foiv",
            "ru.crpt.localmodule",
            "com.moex.finuslugi",
            "io.citizens.security",
            "io.thermal.points",
            "ru.mvd",
            "ru.hh.android",
            "ru.hh.employer.android",
            "com.apegroup.mcdonaldsrussia",
            "atom.energo",
            "ru.pichesky.rosneft",
            "ru.rncard.virtualcard",
            "com.ru.rn_card.lkbusiness",
            "com.e1c.mobile.ess",
            "com.e1c.MobileAccounting",
            "com.e1c.ETD",
            "com.trueconf.videochat",
            "com.hrlink.app",
            "com.logistic.sdek",
            "ru.cdek.courier",
            "ru.cdek.ek5",
            "ru.instamart",
            "ru.sbmt.rte",
            "ru.sbcs.store",
            "ru.tensor.sbis.droid.saby",
            "ru.tensor.saby.docs",
            "ru.tensor.saby.my",
            "ru.tensor.saby.sign",
            "com.kontur.diadoc2",
            "ru.kontur.extern",
            "ru.kontur.signature",
            "ru.kontur.talk",
            "ru.kontur.logistics",
            "team.rtds.checkcontrol",
            "ru.megamarket.marketplace",
            "ru.burgerking",
            "ru.era.monitoring.android",
            "ru.zennex.khl",
            "ru.mts.smartmed",
            "ru.dobro",
        )
        // The copy takes the HashSet's iteration order, not the order written above. Both callers
        // only test membership with contains, so order doesn't affect them.
        return ArrayList(arr)
    }
}
