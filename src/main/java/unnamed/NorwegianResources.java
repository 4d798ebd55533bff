/*
 * Supplies Norwegian text for the StringResources lookup keys by filling two maps inherited from
 * ResourceBundleBase. strings holds messages for gateway connection, authentication, certificate,
 * policy and error screens. actionStrings holds two action labels. getInstance creates one shared
 * instance lazily, with double-checked locking on lock, and every later call returns that same
 * object.
 */
package unnamed;

import java.util.HashMap;

public class NorwegianResources extends ResourceBundleBase implements StringResources {
   /**
    * This lock is used only while the instance is being created in getInstance.
    */
   public static final Object lock = new Object();
   /**
    * Being volatile, a thread that sees a non-null value in the unlocked check also sees the fully
    * built maps.
    */
   public static volatile StringResources instance;

   public NorwegianResources() {
      // Both maps are created fresh in the constructor. Keys are lookup names and values are the
      // text shown to the user, so editing a value changes the message only in this language.
      this.strings = new HashMap();
      // Each key is put once, and a repeated key would silently replace the earlier text.
      this.strings.put("gatewayBlocked", "Blokkert fra Enterprise Gateway");
      this.strings.put("unknownErrorBody", "Ukjent gatewayfeil. Prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("noEmailApps", "Fant ingen e-postapper");
      this.strings.put("disconnectedGateway", "Frakoblet fra Enterprise Gateway");
      this.strings.put("noAppFound", "Ingen applikasjon funnet for utførelse av denne handlingen");
      this.strings.put("error", "Feil");
      this.strings.put("genericBlock", "Tilgang til applikasjon blokkert.");
      this.strings.put("sslErrorBody", "Sertifikatet som ble presentert av serveren, er ikke gyldig. MaaS360 kan ikke garantere at du faktisk kommuniserer med");
      this.strings.put("clipboardBlocked", "Denne handlingen er ikke tillatt ifølge bedriftspolicy");
      this.strings.put("webpageNotAvailable", "Webside ikke tilgjengelig");
      this.strings.put("gatewayUnauthErrorBody", "Autentisering ble tidsavbrutt. Oppgi bedriftslegitimasjonen din for å autentisere deg igjen.");
      this.strings.put("stateFailedTimestamp", "Kan ikke autentisere brukeren fordi enhetsklokken er endret. Rett tiden på enheten og prøv igjen.");
      this.strings.put("sslUntrustedBody", "Denne websiden er blokkert i samsvar med bedriftspolicyen. Sikkerhetssertifikatet som ble presentert av nettstedet, er ikke gyldig. Kontakt IT-administratoren for å få mer hjelp.");
      this.strings.put("proxyErrorBody", "Det oppstod en proxyfeil. Prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("resourceTimeoutBody", "Når ikke intranettwebstedet. Prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("sdk_activation_blocked", "Avinstaller skadelige apper");
      this.strings.put("email", "E-post");
      this.strings.put("webpageLoadFailed", "Websiden kunne ikke lastes inn på grunn av:");
      this.strings.put("certAuthFailed", "Enterprise Gateway-autentisering mislyktes");
      this.strings.put("connectedGateway", "Koblet til Enterprise Gateway");
      this.strings.put("internalErrorBody", "Intern gatewayfeil. Prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("gatewayRequestTimedOut", "Tidsavbrudd for forespørsel for Enterprise Gateway");
      this.strings.put("authText", "Autentiser med MaaS360-app");
      this.strings.put("certDownloadFailed", "Nedlasting av Enterprise Gateway-sertifikat mislyktes");
      this.strings.put("connectingGateway", "Kobler til Gateway");
      this.strings.put("gatewayTimeoutBody", "Når ikke Enterprise Gateway. Prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("notifText", "Du har et nytt varsel");
      this.strings.put("chooseApp", "Velg app");
      this.strings.put("unknownHostErrorBody", "Når ikke intranettwebstedet. Kontroller om den oppgitte URLen er gyldig, og prøv igjen. Hvis problemet vedvarer, kontakter du IT-administrasjonen for å få hjelp.");
      this.strings.put("print_restricted", "Ifølge bedriftspolicyen din er utskrift begrenset på enheten");
      this.strings.put("processing", "Behandler...");
      this.strings.put("need_permission", "Gi telefonitillatelse");
      this.strings.put("connecting", "Kobler til...");
      this.strings.put("appSignFailBlock", "Tilgang til denne applikasjonen er blokkert fordi appsignererens gyldighet ikke kan verifiseres.");
      this.strings.put("unableToConnectGateway", "Kan ikke koble til Enterprise Gateway");
      this.strings.put("authFail", "Autentisering mislyktes for Enterprise Gateway");
      this.strings.put("ntlmAuthFailure", "Autentisering pågår. Vent litt...");
      // Action labels are kept apart from the message strings in their own map.
      this.actionStrings = new HashMap();
      this.actionStrings.put("web_search", "Nettsøk");
      this.actionStrings.put("share", "Del");
   }

   public static StringResources getInstance() {
      // This first check is done without the lock, so calls after creation never synchronize.
      if (instance == null) {
         synchronized(lock) {
            // This second check, inside the lock, stops two threads that both saw null from each
            // building an instance.
            if (instance == null) {
               instance = new NorwegianResources();
            }
         }
      }

      return instance;
   }
}
