/*
 * Fixes four status actions; each ordinal follows declaration order, DELETE first.
 */
package action;

public enum StatusAction {
    DELETE, SHARE, DOWNLOAD, WHATSAPP_SHARE
}
