/*
 * A plain request bean for a password change: it carries the current password, the new one and its
 * confirmation. Each setter stores its value as given, with no null checks and no comparison
 * between fields.
 */
package com.pi.town.api.request;

/**
 * Changes the login password (user/resetPass, sent encrypted).
 */
public class ReSetPasswordRequest extends BaseRequest {

    /**
     * The current password, as opposed to newPassword.
     */
    private String password;

    private String newPassword;

    /**
     * Meant to repeat newPassword, but the two are stored independently and nothing here checks
     * that they match.
     */
    private String confirmPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
