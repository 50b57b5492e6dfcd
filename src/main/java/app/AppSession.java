/*
 * A single static slot that LogoutManager writes, then reads back through a cast.
 */
package app;

public class AppSession {
    /** The logout listener registered with LogoutManager. */
    public static Object logoutHandler;
}
