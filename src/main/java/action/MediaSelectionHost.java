package action;

/**
 * Implemented by a fragment whose media grid supports multi-select (IgtvFragment); ShowAllData
 * keeps the current one in its selectionHost field. It declares no methods.
 */
public interface MediaSelectionHost {
}
