/*
 * An immutable record of one promoted app as ConnectionHelper parses it. The name and package are
 * required there, while the icon address and download text may be empty strings.
 */
package com.mivorio.dev540689.app537763.Models;

/**
 * An app that the config promotes on the more-apps screen.
 */
public class AppsModels {

    private final String name, icon, download, packageName;

    public AppsModels(String name, String icon, String download, String packageName) {
        this.name = name;
        this.icon = icon;
        this.download = download;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownload() {
        return download;
    }

    public String getPackageName() {
        return packageName;
    }
}
