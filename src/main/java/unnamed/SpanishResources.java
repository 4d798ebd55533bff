/*
 * Spanish user-facing text held in two lookup maps filled by the constructor: strings for status,
 * error and prompt messages, and actionStrings for action labels. getInstance lazily creates one
 * shared object with double-checked locking. Because the constructor is public, code that calls
 * new gets a separate copy outside that shared instance.
 */
package unnamed;

import java.util.HashMap;

public class SpanishResources extends ResourceBundleBase implements StringResources {
    /**
     * volatile so that a thread reading it outside the lock sees a fully constructed object, not a
     * partly filled one.
     */
    public static volatile StringResources instance;

    /**
     * Guards only the lazy creation in getInstance.
     */
    public static final Object lock = new Object();

    public SpanishResources() {
        // The base constructor runs first, and the assignments below then replace any strings or
        // actionStrings maps it set.
        super();
        // Keys are matched exactly, so renaming one here without changing its callers makes that
        // lookup fail.
        strings = new HashMap<>();
        strings.put("gatewayBlocked", "Bloqueado de Enterprise Gateway");
        strings.put("unknownErrorBody", "Error de puerta de enlace desconocido. Inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        strings.put("noEmailApps", "No se ha encontrado ninguna aplicación de correo electrónico");
        strings.put("disconnectedGateway", "Desconectado de Enterprise Gateway");
        strings.put("noAppFound", "No se ha encontrado ninguna aplicación para realizar esta acción");
        strings.put("error", "Error");
        strings.put("genericBlock", "Se ha bloqueado el acceso a la aplicación.");
        strings.put("sslErrorBody", "El certificado presentado por el servidor no es válido. MaaS360 no puede garantizar que esté realmente comunicándose con");
        strings.put("clipboardBlocked", "Esta acción no está permitida según la política corporativa");
        strings.put("webpageNotAvailable", "Página web no disponible");
        strings.put("gatewayUnauthErrorBody", "La autenticación ha superado el tiempo de espera. Especifique sus credenciales corporativas para volver a autenticarse.");
        strings.put("stateFailedTimestamp", "No se ha podido autenticar el usuario porque se ha modificado la hora del dispositivo. Corrija la hora del dispositivo y vuelva a intentarlo.");
        strings.put("sslUntrustedBody", "Esta página web está bloqueada por la política corporativa. El certificado de seguridad presentado por el sitio web no es válido. Póngase en contacto con la administración de TI para obtener más ayuda.");
        strings.put("proxyErrorBody", "Se ha producido un error de proxy. Inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        strings.put("resourceTimeoutBody", "No se puede alcanzar el sitio web de la intranet. Inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        // The snake_case keys here and for print_restricted and need_permission must keep that
        // exact spelling, unlike the camelCase keys around them.
        strings.put("sdk_activation_blocked", "Desinstalar aplicaciones antimalware");
        strings.put("email", "Correo electrónico");
        strings.put("webpageLoadFailed", "La página web no ha podido cargarse porque:");
        strings.put("certAuthFailed", "La autenticación de Enterprise Gateway ha fallado");
        strings.put("connectedGateway", "Conectado a Enterprise Gateway");
        strings.put("internalErrorBody", "Error interno de puerta de enlace. Inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        strings.put("gatewayRequestTimedOut", "La solicitud ha excedido el tiempo de espera para Enterprise Gateway");
        strings.put("authText", "Autenticar con aplicación de MaaS360");
        strings.put("certDownloadFailed", "La descarga del certificado de Enterprise Gateway ha fallado");
        strings.put("connectingGateway", "Conectando a la puerta de enlace");
        strings.put("gatewayTimeoutBody", "No se puede acceder a Enterprise Gateway. Inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        strings.put("notifText", "Tiene una nueva notificación");
        strings.put("chooseApp", "Elegir aplicación");
        strings.put("unknownHostErrorBody", "No se puede alcanzar el sitio web de la intranet. Compruebe si el URL especificado es válido e inténtelo de nuevo. Si el problema persiste, póngase en contacto con el administrador de TI para obtener ayuda.");
        strings.put("print_restricted", "Según su política corporativa, la impresión está restringida en el dispositivo");
        strings.put("processing", "Procesando...");
        strings.put("need_permission", "Proporcione el permiso de telefonía");
        strings.put("connecting", "Conectando...");
        strings.put("appSignFailBlock", "El acceso a esta aplicación está bloqueado porque no puede verificarse la validez del firmante de la aplicación.");
        strings.put("unableToConnectGateway", "No se ha podido conectar a la Enterprise Gateway");
        strings.put("authFail", "La autenticación ha fallado para Enterprise Gateway");
        strings.put("ntlmAuthFailure", "La autenticación está en curso. Espere…");
        // Action labels live in their own map, so a lookup in strings never finds web_search or
        // share.
        actionStrings = new HashMap<>();
        actionStrings.put("web_search", "Búsqueda web");
        actionStrings.put("share", "Compartir");
    }

    public static StringResources getInstance() {
        // The first unlocked check keeps every call after creation free of locking.
        if (instance == null) {
            synchronized (lock) {
                // The second check stops two threads that both passed the first one from each
                // building an instance.
                if (instance == null) {
                    instance = new SpanishResources();
                }
            }
        }
        // After the first call, every call returns this same object.
        return instance;
    }
}
