#!/bin/sh
# Prints the appliance's IPv6 address on line 1.
exec "$(dirname "$0")/ipUtil.sh" 6
