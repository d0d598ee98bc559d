#!/usr/bin/env bash
# Starts Debian's lyskomd on loopback, port 4894, with a fresh copy of its default database in a
# folder of its own (default target/lyskomd, or $LYSKOMD_DIR). Person 5, "Administratör (för)
# LysKOM", has the password gazonk. The server runs in the background until it is killed:
#   kill $(cat target/lyskomd/pid)
set -eu
dir=${LYSKOMD_DIR:-target/lyskomd}
mkdir -p "$dir"
dir=$(cd "$dir" && pwd)
[ -f "$dir/pid" ] && kill "$(cat "$dir/pid")" 2>/dev/null && sleep 1
rm -rf "${dir:?}"/*
cp /usr/share/lyskom-server/default/lyskomd-data /usr/share/lyskom-server/default/lyskomd-texts \
   /usr/share/lyskom-server/default/number.txt "$dir/"
# Some kernels refuse lyskomd's IPv6 socket bound to an IPv4 address; the IPv4-mapped address
# is loopback too.
for host in localhost ::ffff:127.0.0.1; do
rm -f "$dir/lyskomd-lock"
cat > "$dir/lyskomd.conf" <<CONF
Client host: $host
Client port: 4894
Max conferences: 1000
Max texts: 10000
Force ISO 8859-1: yes
Data file: $dir/lyskomd-data
Backup file: $dir/lyskomd-backup
Backup file 2: $dir/lyskomd-backup-prev
Lock file: $dir/lyskomd-lock
Text file: $dir/lyskomd-texts
Text backup file: $dir/lyskomd-texts-backup
Number file: $dir/number.txt
Number temp file: $dir/number.tmp
Connection status file: $dir/lyskomd.clients
Connection status temp file: $dir/lyskomd.clnt.tmp
Log file: $dir/server-log
Log statistics: $dir/lyskomd-log
Memory usage file: $dir/memory-usage
Pid file: $dir/pid
Status file: $dir/status
Aux-item definition file: /etc/lyskom-server/aux-items.conf
Core directory: $dir
CONF
/usr/sbin/lyskomd -f "$dir/lyskomd.conf" </dev/null >"$dir/stderr" 2>&1 &
for i in $(seq 25); do
    (exec 3<>/dev/tcp/127.0.0.1/4894) 2>/dev/null && { echo "lyskomd is up on localhost:4894 ($dir)"; exit 0; }
    kill -0 $! 2>/dev/null || break
    sleep 0.2
done
done
echo "lyskomd did not start:" >&2; cat "$dir/stderr" "$dir/server-log" >&2 2>/dev/null; exit 1
