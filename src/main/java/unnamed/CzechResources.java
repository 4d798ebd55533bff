/*
 * Supplies Czech text for user-facing messages as a lazily created, process-wide singleton. The
 * constructor fills two inherited lookup maps: strings holds messages keyed by identifiers such as
 * error, gateway status and block notices, and actionStrings holds labels for share and web-search
 * actions. getInstance builds the object on first use under a lock, and every later call returns
 * that same object.
 */
package unnamed;

import java.util.HashMap;

public class CzechResources
  extends ResourceBundleBase
  implements StringResources
{
  /**
   * Volatile is what makes the double-checked locking in getInstance correct: without it, another
   * thread could see a non-null reference before the constructor's map writes are visible.
   */
  public static volatile StringResources instance;
  /**
   * Dedicated monitor for creating the instance; using a private-purpose object keeps unrelated
   * synchronization on the class from contending with it.
   */
  public static final Object LOCK = new Object();
  
  public CzechResources()
  {
    // Both maps are fresh per instance and fully populated before the constructor returns, which
    // matters because the instance is published through a volatile field only after construction.
    this.strings = new HashMap<>();
    this.strings.put("gatewayBlocked", "Blokováno od brány Enterprise Gateway");
    this.strings.put("unknownErrorBody", "Neznámá chyba brány. Zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("noEmailApps", "Nenalezeny žádné e-mailové aplikace");
    this.strings.put("disconnectedGateway", "Odpojeno od brány Enterprise Gateway");
    this.strings.put("noAppFound", "K provedení této akce nebyla nalezena žádná aplikace");
    this.strings.put("error", "Chyba");
    this.strings.put("genericBlock", "Přístup k aplikaci je blokován.");
    this.strings.put("sslErrorBody", "Certifikát představený serverem je neplatný. Produkt MaaS360 nemůže zaručit, že skutečně komunikujete s");
    this.strings.put("clipboardBlocked", "Tato akce není dle podnikových zásad povolena");
    this.strings.put("webpageNotAvailable", "Webová stránka není k dispozici");
    this.strings.put("gatewayUnauthErrorBody", "Časový limit pro ověření uplynul. K opětovnému ověření zadejte podniková pověření.");
    this.strings.put("stateFailedTimestamp", "Uživatele nelze ověřit, protože byl změněn čas zařízení. Opravte čas zařízení a zkuste to znovu.");
    this.strings.put("sslUntrustedBody", "Tato stránka byla zablokována na základě podnikové zásady. Bezpečnostní certifikát představený webovým serverem je neplatný. Kontaktujte administraci IT kvůli další podpoře.");
    this.strings.put("proxyErrorBody", "Došlo k chybě na serveru proxy. Zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("resourceTimeoutBody", "Intranetový web není dosažitelný. Zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("sdk_activation_blocked", "Odinstalovat aplikace s malwarem");
    this.strings.put("email", "E-mail");
    this.strings.put("webpageLoadFailed", "Tato webová stránka nebyla načtena, protože:");
    this.strings.put("certAuthFailed", "Ověření brány Enterprise Gateway se nezdařilo");
    this.strings.put("connectedGateway", "Připojeno k bráně Enterprise Gateway");
    this.strings.put("internalErrorBody", "Vnitřní chyba brány. Zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("gatewayRequestTimedOut", "Požadavek vypršel pro bránu Enterprise Gateway");
    this.strings.put("authText", "Ověřit identitu v aplikaci MaaS360");
    this.strings.put("certDownloadFailed", "Stažení certifikátu brány Enterprise Gateway se nezdařilo");
    this.strings.put("connectingGateway", "Připojování k bráně");
    this.strings.put("gatewayTimeoutBody", "Brána Enterprise Gateway není dosažitelná. Zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("notifText", "Máte nové upozornění");
    this.strings.put("chooseApp", "Zvolte aplikaci");
    this.strings.put("unknownHostErrorBody", "Intranetový web není dosažitelný. Zkontrolujte, zda je uvedená adresa URL správná, a zkuste to znovu. Pokud problém trvá, požádejte o podporu administrátora IT.");
    this.strings.put("print_restricted", "Dle podnikové zásady je na zařízení zakázán tisk");
    this.strings.put("processing", "Zpracování...");
    this.strings.put("need_permission", "Poskytněte oprávnění telefonie");
    this.strings.put("connecting", "Připojování...");
    this.strings.put("appSignFailBlock", "Přístup k této aplikaci je blokovaný, protože nelze ověřit platnost osoby, která podepsala aplikaci.");
    this.strings.put("unableToConnectGateway", "Nelze se připojit k bráně Enterprise Gateway");
    this.strings.put("authFail", "Ověření selhalo pro bránu Enterprise Gateway");
    this.strings.put("ntlmAuthFailure", "Probíhá ověření. Čekejte, prosím...");
    // Action labels live in their own map, separate from message text, so a lookup must use the
    // map that matches the kind of key.
    this.actionStrings = new HashMap<>();
    this.actionStrings.put("web_search", "Vyhledat na webu");
    this.actionStrings.put("share", "Sdílet");
  }
  
  public static StringResources getInstance()
  {
    // The first, unlocked check lets every call after initialization return without taking the
    // lock.
    if (instance == null) {
      synchronized (LOCK)
      {
        // Rechecked inside the lock because two threads can both pass the first check; only the
        // first one to enter constructs the object, the second finds it set and reuses it.
        if (instance == null) {
          instance = new CzechResources();
        }
      }
    }
    return instance;
  }
}
