package app.ui;

/**
 * What a sign-in is for: a normal sign-in, a sign-in before a tier upgrade, associating a
 * licence with the account, or a one-time-password sign-in. LoginSession builds the sign-in page's
 * configuration from it.
 */
public enum LoginType {
    LOGIN_NORMAL,
    LOGIN_FOR_UPGRADE,
    ASSOCIATE_LICENSE,
    OTP
}
