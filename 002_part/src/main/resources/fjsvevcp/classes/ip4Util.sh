#!/bin/sh
# Prints the appliance's IPv4 address on line 1.
exec "$(dirname "$0")/ipUtil.sh"
