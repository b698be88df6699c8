#!/bin/bash
# Run after a failed plug-in upgrade: puts back the installation folder that backup.sh copied to <folder>_backup.
home=$(cd "$(dirname "$0")/.." && pwd)
[ -d "${home}_backup" ] && cp -a "${home}_backup/." "$home/"
