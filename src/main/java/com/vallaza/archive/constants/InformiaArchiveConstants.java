package com.vallaza.archive.constants;

/**
 * Constant interface shared by the archive and retirement classes. It declares no constants.
 */
public interface InformiaArchiveConstants {

}
