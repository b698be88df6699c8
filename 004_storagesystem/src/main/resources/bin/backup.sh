#!/bin/bash
# Run before a plug-in upgrade: copies the installation folder (the parent of this bin folder) to <folder>_backup.
home=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "${home}_backup" && cp -a "$home" "${home}_backup"
