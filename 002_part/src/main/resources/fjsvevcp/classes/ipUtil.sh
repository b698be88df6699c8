#!/bin/sh
# Prints the appliance's IP address on line 1: the first IPv4 address of this host, or the first IPv6 one
# when the first argument is 6 (loopback when the host has none).
if [ "$1" = "6" ]; then
    ip=$(hostname -I 2>/dev/null | tr ' ' '\n' | grep ':' | head -n 1)
    echo "${ip:-::1}"
else
    ip=$(hostname -I 2>/dev/null | tr ' ' '\n' | grep '\.' | head -n 1)
    echo "${ip:-127.0.0.1}"
fi
