/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.FolderFileQuery (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class FolderFileQuery extends FileQuery {
}
